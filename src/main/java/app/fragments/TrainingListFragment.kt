/*
 * Lists the trainings of one type as a paged list and opens a tapped training in TrainingActivity
 * by its id. The type comes from the arguments and reaches the view model through
 * TrainingListViewModelFactory. After the activity is created, the views are built first and then
 * trainings and load state are observed. Every resume and every swipe-to-refresh clears the list
 * and pagination and loads again. Scrolling to the end loads further pages while a nextPage
 * exists.
 */
package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.extensions.showToast
import app.extensions.isLastItemVisible
import app.training.TrainingListViewModel
import app.training.TrainingListViewModel.LoadState
import app.training.TrainingListViewModelFactory
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.Training
import com.welmelio.guudjob.userinterface.onboarding.TrainingActivity
import app.adapters.TrainingAdapter

class TrainingListFragment : Fragment() {

    companion object Factory {

        fun newInstance(trainingType : Int): TrainingListFragment {
            val fragment = TrainingListFragment()
            val bundle = Bundle()
            // The key "type" must match the one read by trainingType.
            bundle.putInt("type", trainingType)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val trainingType: Int by lazy {
        // requireArguments throws if the fragment was created without arguments. getInt yields 0
        // when the key is missing.
        requireArguments().getInt("type")
    }

    private val viewModel: TrainingListViewModel by lazy {
        // The type is passed through the factory. Later accesses return the instance already
        // stored for this fragment, so the type is fixed at the first access.
        ViewModelProviders.of(this, TrainingListViewModelFactory(trainingType = trainingType)).get(TrainingListViewModel::class.java)
    }

    private val adapter: TrainingAdapter by lazy {
        // Needs a non-null trainings value on first access, which happens in setupRecyclerView.
        TrainingAdapter(items = viewModel.trainings.value!!)
    }

    private val scrollListener: TrainingScrollListener by lazy {
        TrainingScrollListener()
    }

    inner class TrainingScrollListener : RecyclerView.OnScrollListener() {

        /**
         * Same trigger as the ideas list: last item visible plus a non-null nextPage.
         */
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val lastPosVisible = layoutManager.isLastItemVisible()

            if (lastPosVisible) {
                val pagination = viewModel.pagination.value
                if (pagination?.nextPage != null) {
                    viewModel.loadNextPage()
                }
            }
        }
    }

    // MARK:- Lifecycle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_training_list, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Views, including the adapter, are built before observing, so the first trainings value
        // finds the list ready.
        setupViews()
        viewModel.trainings.observe(viewLifecycleOwner) { handleTrainingsUpdate(trainings = it) }
        viewModel.state.observe(viewLifecycleOwner) { handleStateUpdate(state = it) }
    }

    override fun onResume() {
        super.onResume()
        // Also runs on the first resume, so data is loaded both at start and whenever the user
        // returns from a training.
        reloadTrainings()
    }

    private fun handleTrainingsUpdate(trainings: List<Training>?) {
        showTrainings(trainings = trainings)
    }

    private fun handleStateUpdate(state: LoadState?) {
        applyState(state = state)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        setLoading(false)
    }

    // MARK:- Layout

    private fun setupRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.list).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.list).addOnScrollListener(scrollListener)
        requireView().findViewById<RecyclerView>(R.id.list).adapter = adapter
        adapter.setOnTrainingClickListener { handleTrainingClick(training = it) }
    }

    private fun setupSwipeRefresh() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_container).setOnRefreshListener {
            onRefreshRequested()
        }
    }

    private fun onRefreshRequested() {
        reloadTrainings()
    }

    private fun setupViews() {
        setupRecyclerView()
        setupSwipeRefresh()
    }

    private fun setLoading(loading: Boolean) {
        requireView().findViewById<FrameLayout>(R.id.full_screen_progress).visibility = if (loading) View.VISIBLE else View.GONE
        // The spinner is always stopped. The empty label is hidden while loading so it does not
        // flash over the overlay.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_container).isRefreshing = false
        if (loading) {
            requireView().findViewById<TextView>(R.id.no_data_label).visibility = View.GONE
        }
    }

    // MARK:- Actions

    private fun openTraining(training: Training) {
        TrainingActivity.start(activity = requireContext(), trainingId = training.id)
    }

    private fun reloadTrainings() {
        // The list and pagination are reset before loadNextPage, so it runs against an empty list
        // with no pagination. LiveData.setValue must be called on the main thread.
        viewModel.trainings.setValue(ArrayList())
        viewModel.pagination.setValue(null)
        viewModel.loadNextPage()
    }

    private fun showTrainings(trainings: List<Training>?) {
        trainings?.let { trainings ->
            adapter.updateTrainings(items = trainings)
        }
        // Shown for a null or empty list, for example a first page with zero items. The adapter is
        // left untouched for null.
        requireView().findViewById<TextView>(R.id.no_data_label).visibility = if (trainings.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    private fun applyState(state: LoadState?) {
        // A null or unlisted state throws a RuntimeException.
        when (state) {
            LoadState.Idle -> setLoading(false)
            LoadState.InProgress -> setLoading(true)
            LoadState.Success -> setLoading(false)
            LoadState.Error -> {
                setLoading(false)
                showToast(R.string.popup_text_network_error)
            }
            else -> throw RuntimeException("invalid state")
        }
    }
    
    // MARK:- Events

    private fun handleTrainingClick(training: Training) {
        openTraining(training = training)
    }
    
}   // TrainingListFragment
