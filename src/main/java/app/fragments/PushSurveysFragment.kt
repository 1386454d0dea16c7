/*
 * Shows push surveys from a view model as a refreshable list under an optional title, and opens a
 * survey when one is tapped. The view model holds the list and load state as LiveData, and the
 * fragment observes them, toggling a loading overlay and an empty view. Pull-to-refresh and
 * returning from a survey opened with request code 37 both go through reloadSurveys, which clears
 * the list and asks for a fresh load; nothing here pages.
 */
package app.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.PushSurvey
import com.welmelio.guudjob.userinterface.rating.push.PushSurveyActivity
import app.extensions.showToast
import app.resources3.ResourceIds
import app.viewmodel.PushSurveysViewModel
import timeline.PushSurveyAdapter
import timeline.PushSurveyListener

class PushSurveysFragment : Fragment(),
    PushSurveyListener {
    /**
     * Created on first use with the default factory and scoped to this fragment.
     */
    private val viewModel: PushSurveysViewModel by lazy {
        ViewModelProvider(this).get(PushSurveysViewModel::class.java)
    }
    /**
     * Starts from the view model's current list, so surveys must hold a non-null list when
     * setupRecyclerView first reads this.
     */
    private val adapter: PushSurveyAdapter by lazy {
        PushSurveyAdapter(viewModel.surveys.value!!, this)
    }

    companion object {
        /**
         * The title goes under the "title" key; when it is null, initViews leaves the layout's
         * title text as it is.
         */
        fun newInstance(title: String?) =
            PushSurveysFragment().apply {
                arguments = Bundle().apply {
                    putString("title", title)
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_push_surveys_list,
            container, false
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        initViews()

        viewModel.surveys.observe(viewLifecycleOwner, Observer {
            showSurveys(it)
        })
        viewModel.state.observe(viewLifecycleOwner, Observer { state ->
            handleStatus(state)
        })
    }

    /**
     * The code matches the one onPushSurveyClick passes, so finishing a push survey reloads the
     * list; other codes only reach the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            37 ->
                reloadSurveys()
        }
    }

    private fun initViews() {
        arguments?.getString("title")?.let { title ->
            requireView().findViewById<TextView>(ResourceIds.titleText).text = title
        }
        setupRecyclerView()
        setupRefresh()
    }

    /**
     * Emptying surveys first fires the observer, so the empty view shows until loadSurveys
     * delivers results.
     */
    fun reloadSurveys() {
        viewModel.surveys.value = arrayListOf()
        viewModel.loadSurveys()
    }

    override fun onPause() {
        super.onPause()
        setLoading(false)
    }

    /**
     * Always stops the swipe-refresh spinner; while loading it also hides the empty view.
     */
    private fun setLoading(v: Boolean) {
        requireView().findViewById<FrameLayout>(ResourceIds.progressLayout).visibility =
            if (v) View.VISIBLE else View.GONE
        requireView().findViewById<SwipeRefreshLayout>(ResourceIds.swipeRefresh).isRefreshing = false
        if (v) requireView().findViewById<TextView>(ResourceIds.emptyView).visibility = View.GONE
    }

    /**
     * Passes the survey's first block id and anonymous flag along with request code 37.
     */
    override fun onPushSurveyClick(survey: PushSurvey) {
        PushSurveyActivity.start(this, survey.id, survey.firstBlockId, 37, survey.name, survey.anonymous)
    }

    /**
     * An empty list shows the empty view; any item hides it.
     */
    private fun showSurveys(permanentSurveys: ArrayList<PushSurvey>) {
        adapter.replaceSurveys(permanentSurveys)
        requireView().findViewById<TextView>(ResourceIds.emptyView).visibility =
            if (permanentSurveys.isEmpty()) View.VISIBLE
            else View.GONE

    }

    /**
     * Only InProgress shows the overlay; Error also shows the network-error toast.
     */
    private fun handleStatus(state: PushSurveysViewModel.PushSurveysLoadState) {
        when (state) {
            PushSurveysViewModel.PushSurveysLoadState.Idle -> {
                setLoading(false)
            }
            PushSurveysViewModel.PushSurveysLoadState.InProgress -> {
                setLoading(true)
            }
            PushSurveysViewModel.PushSurveysLoadState.Error -> {
                setLoading(false)
                showToast(R.string.popup_text_network_error)
            }
            PushSurveysViewModel.PushSurveysLoadState.Success -> {
                setLoading(false)
            }
        }
    }

    private fun setupRefresh() {
        requireView().findViewById<SwipeRefreshLayout>(ResourceIds.swipeRefresh).setOnRefreshListener {
            reloadSurveys()
        }
    }

    private fun setupRecyclerView() {
        val listRecyclerView = requireView().findViewById<RecyclerView>(ResourceIds.recyclerView)
        listRecyclerView.addItemDecoration(
            DividerItemDecoration(
                context,
                LinearLayoutManager.VERTICAL
            )
        )
        listRecyclerView.layoutManager = LinearLayoutManager(context)
        listRecyclerView.adapter = adapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
