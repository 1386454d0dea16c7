/*
 * Hosts the notification feed: a swipe-to-refresh list filled from the view model's notifications
 * LiveData, which is mapped through NotificationItemFactory into the adapter. A separate
 * view-state LiveData drives the progress overlay, the empty view and the error toast. The
 * fragment is also the NotificationActionListener, so each feed item's handleAction ends in one of
 * its navigation methods. The refresh, paging-scroll and item-tap listeners are attached in
 * onResume and removed in onPause, so they act only while the fragment is resumed. Views are
 * looked up by id on each use rather than held in fields.
 */
package com.welmelio.guudjob.userinterface.usernotification

import app.analytics.Analytics
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.notification.UserNotification
import com.welmelio.guudjob.userinterface.agileFeedback.AgileFeedbackToDoListActivity
import com.welmelio.guudjob.userinterface.company.router.CompanyRouterActivity
import com.welmelio.guudjob.userinterface.home.activity.HomeActivity
import com.welmelio.guudjob.userinterface.ideas.IdeaActivity
import com.welmelio.guudjob.userinterface.onboarding.TrainingActivity
import com.welmelio.guudjob.userinterface.rating.detail.acknowledgement.AcknowledgementDetailActivity
import com.welmelio.guudjob.userinterface.rating.detail.internal.InternalRatingDetailActivity
import com.welmelio.guudjob.userinterface.rating.detail.openrating.OpenRatingDetailActivity
import com.welmelio.guudjob.userinterface.rating.detail.regular.RegularRatingDetailActivity
import com.welmelio.guudjob.userinterface.rating.performance.PerformanceSurveyActivity
import com.welmelio.guudjob.userinterface.rating.push.PushSurveyActivity
import com.welmelio.guudjob.userinterface.user.detail.container.UserDetailActivity
import com.welmelio.guudjob.userinterface.user.edit.EditUserActivity
import app.decoration.SpacingItemDecoration
import app.extensions.copyToClipboard
import app.extensions.openUrl
import app.extensions.showToast
import navigation.NotificationActionListener
import notifications.NotificationViewModel
import app.session.SessionManager
import views.ViewIds

class UserNotificationsFragment : Fragment(), NotificationActionListener {
    companion object {

        fun newInstance(): Fragment {
            return UserNotificationsFragment()
        }
    }

    /**
     * Used only to track the edit-user event before opening that screen.
     */
    private val analytics = Analytics.getInstance()

    /**
     * Created once per fragment instance, so it outlives view recreation; setupRecyclerView
     * attaches it to each new RecyclerView.
     */
    private var adapter = NotificationAdapter()

    /**
     * Scoped to this fragment through ViewModelProvider, so the same instance survives
     * configuration changes. It is internal so that NotificationScrollListener can call loadMore
     * on it.
     */
    internal val viewModel by lazy {
        ViewModelProvider(this).get(NotificationViewModel::class.java)
    }

    /**
     * Lazy, so the very same instance is added in onResume and removed in onPause;
     * removeOnScrollListener only drops the identical object.
     */
    private val scrollListener by lazy {
        NotificationScrollListener(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_user_notifications, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Detaching here, mirroring onResume, means no refresh, paging or item tap reaches the
        // fragment while it is paused.
        requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout)
            .setOnRefreshListener(null)
        requireView().findViewById<RecyclerView>(ViewIds.notificationsRecyclerView)
            .removeOnScrollListener(scrollListener)
        // Clearing the adapter's listener drops its reference to this fragment until the next
        // onResume.
        adapter.setListener(null)
    }

    override fun onResume() {
        super.onResume()
        requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout)
            .setOnRefreshListener(::refreshNotifications)
        requireView().findViewById<RecyclerView>(ViewIds.notificationsRecyclerView)
            .addOnScrollListener(scrollListener)
        adapter.setListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        // Both observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed and are registered once per new view, without duplicates.
        viewModel.state.observe(viewLifecycleOwner, Observer(::handleViewState))
        viewModel.notifications.observe(viewLifecycleOwner, Observer(::showNotifications))
    }

    private fun setupViews() {
        setupSwipeRefresh()
        setupRecyclerView()
    }

    private fun setProgressVisible(progressVisible: Boolean) {
        requireView().findViewById<FrameLayout>(ViewIds.progressContainer)
            .visibility = if (progressVisible) View.VISIBLE else View.GONE
    }

    /**
     * Any listed state sets the progress overlay; a null state or an unlisted one reaches the else
     * branch and throws.
     */
    private fun handleViewState(viewState: NotificationViewModel.ViewState?) {
        when (viewState) {
            NotificationViewModel.ViewState.Idle -> setProgressVisible(false)

            NotificationViewModel.ViewState.InProgress -> setProgressVisible(true)

            NotificationViewModel.ViewState.Success -> {
                setProgressVisible(false)
                // The empty view reads the latest notifications value directly: a null or empty
                // list shows it, for example when a refresh returns zero items.
                requireView().findViewById<LinearLayout>(ViewIds.emptyView).visibility =
                    if (viewModel.notifications.value.isNullOrEmpty()) View.VISIBLE else View.GONE
            }

            NotificationViewModel.ViewState.Error -> {
                setProgressVisible(false)
                // Error only hides the progress and shows a toast; the adapter is not touched
                // here.
                showToast(R.string.popup_text_network_error)
            }

            else -> throw RuntimeException("invalid state")
        }
    }

    private fun showNotifications(notifications: List<UserNotification>?) {
        // A null list is ignored, so the adapter keeps its current items.
        notifications?.also {
            val items = NotificationItemFactory.createItems(it)
            adapter.setItems(items)
        }
    }

    private fun setupSwipeRefresh() {
        requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout)
            .setColorSchemeResources(R.color.primary)
    }

    private fun setupRecyclerView() {
        requireView().findViewById<RecyclerView>(ViewIds.notificationsRecyclerView)
            .adapter = adapter
        requireView().findViewById<RecyclerView>(ViewIds.notificationsRecyclerView)
            .addItemDecoration(SpacingItemDecoration(0))
    }

    /**
     * The swipe spinner is cleared as soon as the refresh is requested. Any loading indicator
     * after that comes from the view state's progress overlay.
     */
    private fun refreshNotifications() {
        viewModel.refresh()
        requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout)
            .isRefreshing = false
    }

    override fun copyToClipboard(text: String?) {
        // A null text copies nothing.
        text?.also {
            requireActivity().copyToClipboard(it)
        }
    }

    override fun openLink(url: String?) {
        // A null url returns early without opening anything.
        requireContext().openUrl(url ?: return)
    }

    override fun openPushSurvey(surveyId: String?, surveyTitle: String?, userId: String?, isPublic: Boolean) {
        // surveyId and surveyTitle are required, and !! throws NullPointerException if either is
        // null; userId may be null.
        PushSurveyActivity.start(this, surveyId!!, surveyTitle!!, 37, userId, isPublic)
    }

    override fun openOpenRatingDetail(ratingId: String?) {
        // This and the other id-based openers below skip silently when the id is null.
        ratingId?.also {
            OpenRatingDetailActivity.start(requireActivity(), ratingId)
        }
    }

    override fun openRegularRatingDetail(ratingId: String?) {
        ratingId?.also {
            // Regular and internal rating details are started directly, with the id under the
            // "destinationParam" extra.
            startActivity(Intent(requireActivity(), RegularRatingDetailActivity::class.java).putExtra("destinationParam", it))
        }
    }

    override fun openInternalRatingDetail(ratingId: String?) {
        ratingId?.also {
            startActivity(
                Intent(requireActivity(), InternalRatingDetailActivity::class.java)
                    .putExtra("destinationParam", it)
            )
        }
    }

    override fun openAcknowledgementDetail(ackId: String?) {
        ackId?.also {
            // Both acknowledgement openers start the same activity and differ only in the boolean:
            // false here, true in openAcknowledgementComments.
            AcknowledgementDetailActivity.start(requireActivity(), ackId, false)
        }
    }

    override fun openAcknowledgementComments(ackId: String?) {
        ackId?.also {
            AcknowledgementDetailActivity.start(requireActivity(), ackId, true)
        }
    }

    override fun openAgileFeedback(surveyId: String?, surveyName: String?) {
        // Both arguments must be non-null, or !! throws.
        AgileFeedbackToDoListActivity.start(this, surveyId!!, surveyName!!)
    }

    override fun openPerformanceSurvey(surveyId: String?) {
        // surveyId must be non-null, or !! throws.
        PerformanceSurveyActivity.startPerformanceSurvey(this, surveyId!!, 31)
    }

    override fun openOwnProfile() {
        val sessionManager = SessionManager.getInstance()
        // The current user's id is read from SessionManager, so the screen opened is always the
        // signed-in user's own profile.
        val userId = sessionManager.getUserId(context)
        UserDetailActivity.start(requireActivity(), userId, false, null)
    }

    override fun openHomeRoom(roomId: String?) {
        val communicationBundle = Bundle()
        // The room id travels inside a nested Bundle under EXTRA_COMMUNICATION_BUNDLE, not as a
        // top-level extra.
        communicationBundle.putString("ARG_DEFAULT_ROOM_ID", roomId)
        val intent = Intent(requireContext(), HomeActivity::class.java)
        intent.putExtra("EXTRA_COMMUNICATION_BUNDLE", communicationBundle)
        // NEW_TASK together with CLEAR_TASK finishes the existing task, so HomeActivity becomes
        // the root of a fresh task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    override fun openTraining(trainingId: String?) {
        val intent = Intent(requireContext(), TrainingActivity::class.java)
        // trainingId is passed as given, null included; there is no null check here.
        intent.putExtra("trainingId", trainingId)
        startActivity(intent)
    }

    override fun openEmailApp() {
        // ACTION_MAIN with CATEGORY_APP_EMAIL targets the launch screens of email apps, and the
        // chooser with a null title lets the user pick one.
        val emailIntent = Intent(Intent.ACTION_MAIN)
        emailIntent.addCategory(Intent.CATEGORY_APP_EMAIL)
        requireActivity().startActivity(Intent.createChooser(emailIntent, null))
    }

    override fun openEditUser() {
        // The event is tracked before the activity starts.
        analytics.trackEditUser()
        EditUserActivity.start(requireActivity())
    }


    override fun openCompanyRouter(companyId: String?) {
        companyId?.also {
            CompanyRouterActivity.start(requireActivity(), companyId, false)
        }
    }

    override fun openIdea(ideaId: String?) {
        val intent = Intent(requireContext(), IdeaActivity::class.java)
        // The idea id is passed as given, null included.
        intent.putExtra("idea_id_extra", ideaId)
        startActivity(intent)
    }
}
