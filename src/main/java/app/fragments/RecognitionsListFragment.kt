/*
 * Lists recognitions from a RecognitionsViewModel in a paged RecyclerView with pull-to-refresh.
 * onViewCreated first wires the list, divider, scroll listener and swipe handler. It then observes
 * the view model's recognitions, which are pushed into the adapter, and its load state, which
 * drives the progress overlay and error toasts. Scrolling to the last item asks for the next page
 * while pagination still names one, and reload resets both recognitions and pagination before
 * loading again. Taps on internal or group recognitions open the acknowledgement detail screen.
 */
package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.extensions.showToast
import app.resources3.ResourceIds
import app.viewmodel.RecognitionsViewModel
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.GroupRecognition
import com.welmelio.guudjob.android.models.InternalRecognition
import com.welmelio.guudjob.android.models.RecognitionObject
import com.welmelio.guudjob.userinterface.rating.detail.acknowledgement.AcknowledgementDetailActivity
import app.extensions.isLastItemVisible
import timeline.RecognitionAdapter
import timeline.RecognitionListener

class RecognitionsListFragment : Fragment(), RecognitionListener {

    private class PaginationScrollListener(
        private val fragment: RecognitionsListFragment
    ) : RecyclerView.OnScrollListener() {

        /**
         * The check reads the view model's current pagination value. A null pagination, as left by
         * reload, stops paging here until a load sets a new value.
         */
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            val layoutManager = recyclerView.layoutManager as LinearLayoutManager

            // Pide la siguiente página al llegar al final si aún quedan páginas
            if (layoutManager.isLastItemVisible() &&
                fragment.viewModel.pagination.value?.nextPage != null
            ) {
                fragment.viewModel.loadNextPage()
            }
        }
    }

    private var viewCache = mutableMapOf<Int, View?>()

    /**
     * The view model is scoped to this fragment, so the loaded list and pagination outlive a
     * destroyed and recreated view.
     */
    private val viewModel: RecognitionsViewModel by lazy {
        ViewModelProviders.of(this).get(RecognitionsViewModel::class.java)
    }

    private val adapter: RecognitionAdapter by lazy {
        // Recognitions must already hold a list when setupRecyclerView first needs the adapter, or
        // the !! throws here. The adapter gets this fragment as its RecognitionListener for the
        // click callbacks.
        val data = viewModel.recognitions.value!!

        RecognitionAdapter(data, this)
    }

    private val scrollListener: PaginationScrollListener by lazy {
        PaginationScrollListener(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_internal_recognitions_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Views are set up before the observers are attached, so the lazy adapter exists by the
        // time the first recognitions value is delivered.
        setupViews()

        // Observing with viewLifecycleOwner ties both observers to the current view, so they stop
        // when it is destroyed and are attached again for the next one.
        viewModel.recognitions.observe(viewLifecycleOwner) { data ->
            showRecognitions(data)
        }

        viewModel.state.observe(viewLifecycleOwner) { state ->
            handleState(state)
        }
    }

    /* INIT */
    private fun setupViews() {
        setupRecyclerView()
        setupSwipeRefresh()
    }

    private fun setupRecyclerView() {
        findCachedView<RecyclerView>(ResourceIds.rv_internalRecognitionsList)!!.addItemDecoration(DividerItemDecoration(context, androidx.recyclerview.widget.LinearLayoutManager.VERTICAL))

        findCachedView<RecyclerView>(ResourceIds.rv_internalRecognitionsList)!!.layoutManager = LinearLayoutManager(context)
        findCachedView<RecyclerView>(ResourceIds.rv_internalRecognitionsList)!!.addOnScrollListener(scrollListener)
        findCachedView<RecyclerView>(ResourceIds.rv_internalRecognitionsList)!!.adapter = adapter
    }

    private fun setupSwipeRefresh() {
        findCachedView<SwipeRefreshLayout>(ResourceIds.rl_internalRecognitionsList)!!.setOnRefreshListener {
            reload()
        }
    }

    /* LIFECYCLE */
    override fun onPause() {
        super.onPause()

        // Leaving the screen hides the progress overlay and stops the refresh spinner, even if a
        // load is still running.
        setLoadingVisible(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Cached views belong to the destroyed hierarchy and must not be handed out for the next
        // view.
        clearViewCache()
    }

    /* VIEWS */
    private fun setLoadingVisible(isVisible: Boolean) {
        // The FrameLayout overlay is the loading indicator. The swipe spinner is switched off in
        // both cases, so it does not stay on next to the overlay or after a load ends.
        findCachedView<FrameLayout>(ResourceIds.pb_internalRecognitionsList)!!.visibility = if (isVisible) View.VISIBLE else View.GONE

        findCachedView<SwipeRefreshLayout>(ResourceIds.rl_internalRecognitionsList)!!.isRefreshing = false
    }

    private fun showRecognitions(data: ArrayList<RecognitionObject>?) {
        // A null list is ignored and the current items stay in place.
        data?.let {
            adapter.replaceItems(it)
        }
    }

    fun reload() {
        // Setting an empty list makes the observer clear the adapter at once. A null pagination
        // makes the scroll listener request nothing until the new load sets one.
        viewModel.recognitions.setValue(ArrayList())
        viewModel.pagination.setValue(null)

        viewModel.loadNextPage()
    }

    /* LISTENERS */
    private fun handleState(state: RecognitionsViewModel.LoadState?) {
        when (state) {
            RecognitionsViewModel.LoadState.Idle -> {
                setLoadingVisible(false)
            }

            RecognitionsViewModel.LoadState.InProgress -> {
                setLoadingVisible(true)
            }

            RecognitionsViewModel.LoadState.Success -> {
                setLoadingVisible(false)
            }

            RecognitionsViewModel.LoadState.Error -> {
                setLoadingVisible(false)

                showToast(R.string.popup_text_network_error)
            }

            else -> {
                setLoadingVisible(false)

                showToast(R.string.popup_text_generic_error)
            }
        }
    }

    /* EVENTS */
    override fun onInternalRecognitionClick(internalRecognition: InternalRecognition) {
        AcknowledgementDetailActivity.startFromFragment(this, internalRecognition.id)
    }

    override fun onGroupRecognitionClick(groupRecognition: GroupRecognition) {
        // The extra true marks a group recognition, while an internal one passes only its id.
        AcknowledgementDetailActivity.startFromFragment(this, groupRecognition.id, true)
    }

    /* VIEW CACHE */
    @Suppress("UNCHECKED_CAST")
    fun <T : View?> findCachedView(id: Int): T? {
        // Kotlin's getOrPut reruns the lookup when the stored value is null, so an id looked up
        // while view was null is looked up again later.
        return viewCache.getOrPut(id) {
            view?.findViewById(id)
        } as? T
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    /* STATIC */
    companion object RecognitionsListFactory {
        fun newInstance(): RecognitionsListFragment {
            return RecognitionsListFragment()
        }
    }
}
