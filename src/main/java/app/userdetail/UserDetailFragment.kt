/*
 * Shows one user's profile: it reads a user id, a rating flag and an optional launch action from
 * its arguments, builds a UserDetailPresenter2 for that id, and renders what the presenter sends
 * back through the UserDetailView callbacks. When showUserDetail arrives, it fills the header
 * child fragment, sets the chat and phone speed dial, and shows either a single-info fragment or a
 * tabbed pager. Rating, survey and edit screens are started with request codes; when one of them
 * returns, the pager adapter is dropped and the user is reloaded, so the pager is rebuilt. Header
 * and button listeners are attached in onResume and cleared in onPause, and most error callbacks
 * finish the host activity.
 */
package app.userdetail

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.analytics.Analytics
import app.extensions.dial
import app.extensions.showToast
import app.messages.ChannelMessageListActivity
import app.support.ProfileUtils
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.User
import com.welmelio.guudjob.android.models.UserDetailConfiguration
import com.welmelio.guudjob.userinterface.invitation.creation.CreateInternalInvitationActivity
import com.welmelio.guudjob.userinterface.profile.selection.toAskForRatings.ProfileToAskForRatingsSelectorActivity
import com.welmelio.guudjob.userinterface.rating.performance.PerformanceSurveyActivity
import com.welmelio.guudjob.userinterface.rating.router.CreateAcknowledgementRouterActivity
import com.welmelio.guudjob.userinterface.rating.router.CreateInternalRatingRouterActivity
import com.welmelio.guudjob.userinterface.rating.router.CreateRegularRatingRouterActivity
import com.welmelio.guudjob.userinterface.rating.survey.InternalSurveyActivity
import com.welmelio.guudjob.userinterface.user.detail.container.UserDetailActivity
import com.welmelio.guudjob.userinterface.user.detail.header.HeaderFragment
import com.welmelio.guudjob.userinterface.user.edit.EditUserActivity
import com.afollestad.materialdialogs.list.listItems
import com.afollestad.materialdialogs.MaterialDialog as ConfirmDialog
import com.afollestad.materialdialogs.list.listItems
import com.afollestad.materialdialogs.MaterialDialog
import io.getstream.chat.android.client.models.Channel
import kotlinx.android.synthetic.main.fragment_user_detail.*
import app.preferences.AuthPreferences
import sharing.shareLink
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.utils.Result
import timber.log.Timber
import ui.presenter.Presenter
import ui.presenter.PresenterFragment
import java.util.UUID

class UserDetailFragment : PresenterFragment(), UserDetailView, HeaderFragment.ActionListener {

    /**
     * Falls back to an empty string when the key is missing, but requireArguments throws if there
     * is no bundle at all, so instances should come from newInstance.
     */
    private val userId by lazy {
        requireArguments().getString(ARG_USER_ID, "")
    }

    /**
     * When true, refresh asks the presenter for its primary action, but only if no launch action
     * was handled first.
     */
    private val createRating by lazy {
        requireArguments().getBoolean(ARG_CREATE_RATING, false)
    }

    /**
     * Uses nullable arguments and a nullable cast, so a missing bundle or key gives null instead
     * of throwing.
     */
    private val launchAction by lazy {
        arguments?.getSerializable(ARG_LAUNCH_ACTION) as UserDetailActivity.LaunchAction?
    }

    private val analytics = Analytics.getInstance()

    private fun onChatButtonClicked(call: View) {
        onChatClick()
    }

    private fun onCallButtonClicked(view: View) {
        callUser()
    }

    private fun onChatClick() {
        analytics.trackContact("chat")
        presenter().openChat()
        // Collapses the speed dial after the chat request so its expanded menu does not stay open.
        speedDial.close(false)
    }

    /**
     * Returns null when the header child fragment is not attached, which is why every caller uses
     * a safe call.
     */
    private fun getHeaderFragment(): HeaderFragment? = childFragmentManager.findFragmentById(R.id.header) as HeaderFragment?

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.user_detail, menu)
        // Edit and report/block are mutually exclusive: when canEdit is true, edit shows and
        // report/block hides. The menu is rebuilt after bindUserDetails invalidates it, so these
        // flags follow the latest loaded user.
        menu.findItem(R.id.action_edit)?.isVisible = presenter().canEdit()
        menu.findItem(R.id.action_share)?.isVisible = presenter().canShare()
        menu.findItem(R.id.action_report_block)?.isVisible = !presenter().canEdit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.action_report_block -> getResult {
            showReportOrBlockChoice()
        }
        R.id.action_share -> getResult {
            // The analytics label depends only on whether userId belongs to the current user.
            analytics.trackShare(if (ProfileUtils.isCurrentUser(userId)) "my_profile" else "others_profile")
            // Nothing is shared if the user is not loaded yet, has no link, or the fragment has no
            // context.
            presenter().user?.link?.let {
                context?.let { context ->
                    shareLink(context, it)
                }
            }
        }
        R.id.action_edit -> getResult {
            analytics.trackEditProfile()
            EditUserActivity.startFromFragment(this)
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * Runs the action and always returns true, so each matched menu item counts as handled.
     */
    private fun getResult(onSuccess: () -> Unit): Boolean {
        onSuccess()
        return true
    }

    override fun onAskForRatings() {
        ProfileToAskForRatingsSelectorActivity.start(this, userId)
    }

    private fun callUser() {
        analytics.trackContact("phone")
        // No dial is attempted when the presenter has no phone number, but the speed dial still
        // closes.
        presenter().phone?.let {
            context?.dial(it)
        }
        speedDial.close(false)
    }

    /**
     * The cast throws if the presenter has another type; createPresenter always builds a
     * UserDetailPresenter2, so this holds.
     */
    private fun presenter() = getPresenter() as UserDetailPresenter2

    companion object {
        private const val ARG_USER_ID = "userId"
        private const val ARG_CREATE_RATING = "createRating"
        private const val ARG_LAUNCH_ACTION = "launch_action"

        /**
         * Index of the info tab: it is selected when tabs are shown and removed when they are
         * hidden.
         */
        private const val TAB_INFO = 1

        /**
         * Any of these four codes makes onActivityResult reload the user.
         */
        private const val REQUEST_CODE_CREATE_RATING = 26
        private const val REQUEST_CODE_CREATE_PERFORMANCE = 31
        private const val REQUEST_CODE_CREATE_SURVEY = 32
        private const val REQUEST_CODE_EDIT_PROFILE = 30

        /**
         * The lazy fields read their values from this bundle, so it must be set before they are
         * first used; action may be null.
         */
        fun newInstance(userId: String, shouldCreateRating: Boolean, action: UserDetailActivity.LaunchAction?): UserDetailFragment = UserDetailFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_USER_ID, userId)
                putBoolean(ARG_CREATE_RATING, shouldCreateRating)
                putSerializable(ARG_LAUNCH_ACTION, action)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_user_detail, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Counts a profile view only on first creation, not when the fragment is recreated from
        // saved state.
        if (savedInstanceState == null) {
            analytics.trackProfileView()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        // Hidden until bindUserDetails decides visibility from chatGetStreamEnabled.
        speedDial.visibility = View.GONE
        setupToolbar()
        setupTabs()
    }

    private fun setupToolbar() {
        val appCompatActivity = activity as AppCompatActivity?
        appCompatActivity?.setSupportActionBar(toolbar)
        val supportActionBar = appCompatActivity?.supportActionBar
        // The title stays blank until showUserDetail sets the user's full name.
        supportActionBar?.title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun setupTabs() {
        tabs.setupWithViewPager(pager)
    }

    private fun setupPager(user: User, userDetailConfiguration: UserDetailConfiguration) {
        // The adapter is built only once per load, so repeated showUserDetail calls keep the
        // existing pages; onActivityResult clears the adapter so the next load rebuilds it.
        if (pager.adapter == null) {
            pager.adapter = UserDetailPagerAdapter(user, userDetailConfiguration, resources, childFragmentManager)

            if (userDetailConfiguration.canShowTabs) {
                tabs.getTabAt(TAB_INFO)?.select()
                tabs.visibility = View.VISIBLE
            } else {
                // Assumes the adapter produced a tab at TAB_INFO; the non-null assertion throws if
                // that tab is missing.
                tabs.removeTab(tabs.getTabAt(TAB_INFO)!!)
                tabs.visibility = View.GONE
            }
        }
    }

    private fun showSingleInfo() {
        // Requires the presenter to have a profileId, or the assertion throws; each call replaces
        // whatever fragment is in lytSingleInfo.
        val profileId = presenter().profileId!!
        childFragmentManager.beginTransaction()
            .replace(R.id.lytSingleInfo, ProfileSingleInfoFragment.newInstance(profileId))
            .commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode and data are ignored, so even a cancelled screen triggers a reload. Clearing
        // the adapter first lets setupPager build fresh pages for the reloaded user.
        if (listOf(REQUEST_CODE_CREATE_RATING, REQUEST_CODE_EDIT_PROFILE, REQUEST_CODE_CREATE_PERFORMANCE, REQUEST_CODE_CREATE_SURVEY).contains(requestCode)) {
            pager.adapter = null
            presenter().reloadUser()
        }
    }

    override fun onAcknowledge() {
        // This launcher and the other rating and survey launchers do nothing while profileId is
        // still null.
        presenter().profileId?.let {
            CreateAcknowledgementRouterActivity.start(
                this,
                REQUEST_CODE_CREATE_RATING,
                it
            )
        }
    }

    override fun onRate() {
        presenter().profileId?.let {
            CreateRegularRatingRouterActivity.start(
                this,
                REQUEST_CODE_CREATE_RATING,
                it
            )
        }
    }

    override fun onSurvey() {
        presenter().profileId?.let {
            InternalSurveyActivity.launch(
                this,
                it, userId,
                REQUEST_CODE_CREATE_SURVEY
            )
        }
    }

    override fun refresh() {
        // A launch action handled by the presenter takes precedence over the rating request
        if (launchAction?.let { presenter().performLaunchAction(it) } == true) {
            return
        }
        // Reached when there is no launch action, or when the presenter did not report it as
        // handled.
        if (createRating) {
            presenter().showPrimaryAction()
        }
    }

    override fun onPause() {
        super.onPause()
        // Together with onResume, this keeps header actions and button clicks from reaching the
        // fragment while it is paused.
        getHeaderFragment()?.listener = null
        fabChat.setOnClickListener(null)
        fabPhone.setOnClickListener(null)
    }

    override fun showUserBlockedError() {
        super.showUserBlockedError()
        // Each error callback shows its message through super, then closes the host activity;
        // activity is null if the fragment is detached.
        activity?.finish()
    }

    override fun showNetworkError() {
        super.showNetworkError()
        activity?.finish()
    }

    override fun onResume() {
        super.onResume()
        getHeaderFragment()?.listener = this

        fabChat.setOnClickListener { onChatButtonClicked(it) }
        fabPhone.setOnClickListener { onCallButtonClicked(it) }
    }

    private fun showBlockDialog() {
        MaterialDialog(requireContext()).let {
            it.title(R.string.action_block)
            it.message(R.string.profile_block_confirmation)

            // Blocks, shows a success toast and closes the screen right away, without waiting for
            // any outcome from blockUser.
            it.positiveButton(R.string.action_block) {
                presenter().blockUser()
                showToast(R.string.profile_block_success)
                activity?.finish()
            }
            it.negativeButton(R.string.popup_main_cancel)
            it.show()
        }
    }

    private fun showReportDialog() {
        MaterialDialog(requireContext()).let {
            it.title(R.string.profile_report_title)
            it.message(R.string.profile_report_confirmation)
            // The success toast appears right after reportUser is called, and unlike block, the
            // screen stays open.
            it.positiveButton(R.string.action_report) {
                presenter().reportUser()
                showToast(R.string.profile_report_success)
            }
            it.negativeButton(R.string.popup_main_cancel)
            it.show()
        }
    }

    @SuppressLint("CheckResult")
    private fun showReportOrBlockChoice() {
        // The order matters: index 0 maps to report and any other index maps to block.
        val menuItems = listOf(getString(R.string.action_report), getString(R.string.action_block))
        MaterialDialog(requireContext()).let {
            it.listItems(items = menuItems) { _, index, _ ->
                if (index == 0) {
                    triggerReport()
                } else triggerBlock()
            }
            it.show()
        }
    }

    private fun handleChatOpened(
        memberId: String,
        result: Result<Channel>
    ) {
        // On success, opens the message list for the channel's cid; a failure is only logged.
        if (result.isSuccess) {
            val channel = result.data()
            startActivity(ChannelMessageListActivity.createMessageIntent(requireContext(), channel.cid))
        } else {
            Timber.e("Could not open chat for user $memberId")
        }
    }

    private fun triggerBlock() {
        showBlockDialog()
    }

    private fun triggerReport() {
        showReportDialog()
    }

    override fun showUserDetail(user: User, userDetailConfiguration: UserDetailConfiguration) {
        (activity as AppCompatActivity?)?.supportActionBar?.title = user.fullName
        bindUserDetails(user, userDetailConfiguration)
    }

    private fun bindUserDetails(user: User, userDetailConfiguration: UserDetailConfiguration) {
        // Makes onCreateOptionsMenu run again so canEdit and canShare reflect the loaded user.
        activity?.invalidateOptionsMenu()
        getHeaderFragment()?.let {
            it.user = user
            it.configuration = userDetailConfiguration
        }

        // The phone button is only ever hidden here, never shown again, so it stays hidden for the
        // rest of this view's life.
        if (user.phone == null) {
            fabPhone.visibility = View.GONE
        }

        speedDial.visibility = if (userDetailConfiguration.chatGetStreamEnabled) View.VISIBLE else View.GONE


        // Only one of lytSingleInfo or lytTabs is made visible here; the other keeps its layout
        // visibility.
        if (userDetailConfiguration.canShowSingleInfo) {
            lytSingleInfo.visibility = View.VISIBLE
            showSingleInfo()
        } else {
            lytTabs.visibility = View.VISIBLE
            setupPager(user, userDetailConfiguration)
        }
    }

    override fun showUserNoLongerExistsError() {
        super.showUserNoLongerExistsError()
        activity?.finish()
    }

    override fun showInternalSurvey() {
        onSurvey()
    }

    override fun showRegularRating() {
        onRate()
    }

    override fun showMessage(user: String?) {
        val streamClient = ChatClient.instance()
        val session = AuthPreferences.getInstance(requireContext())
        val from = session.getUserId()

        if (user != null && from != null) {
            // A random UUID means each call creates a new channel instead of reusing an earlier
            // one between the same two users.
            val channelId = UUID.randomUUID()
                .toString()
            val channelClient = streamClient.channel("messaging", channelId)

            // No channel is created if there is no current chat user or that user has no
            // "defaultTeam" in extraData. The team value is stored as channel extra data.
            val team = streamClient.getCurrentUser()?.extraData?.get("defaultTeam")
            if (team != null) {
                // The members are the target user and the session's current user id.
                channelClient.create(listOf(user, from), mapOf("team" to team))
                    .enqueue {
                        // The callback can arrive after the fragment is detached; the isAdded
                        // check keeps handleChatOpened from calling requireContext on a detached
                        // fragment.
                        if (isAdded) {
                            handleChatOpened(user, it)
                        }
                    }
            }
        }
        // Runs in every case, whether or not a channel was requested, and before the asynchronous
        // creation finishes.
        presenter().showDetails()

    }

    override fun onInternalRate() {
        presenter().profileId?.let {
            CreateInternalRatingRouterActivity.start(
                this,
                REQUEST_CODE_CREATE_RATING,
                it
            )
        }
    }

    override fun onPerformance() {
        presenter().profileId?.let {
            PerformanceSurveyActivity.startPerformanceSurvey(this, it, REQUEST_CODE_CREATE_PERFORMANCE)
        }
    }

    /**
     * The presenter is bound to the userId read from the arguments.
     */
    override fun createPresenter(): Presenter? = UserDetailPresenter2(userId)

    override fun showActionChooser() {
        // The action dialog belongs to the header; nothing happens if the header is absent.
        getHeaderFragment()?.showActionDialog()
    }

    override fun showAcknowledgement() {
        onAcknowledge()
    }

    override fun showPerformance() {
        onPerformance()
    }

    override fun showInternalRating() {
        onInternalRate()
    }

    override fun onInvite() {
        // Unlike the rating launchers, this needs no profileId and passes userId directly.
        CreateInternalInvitationActivity.startForResult(
            this,
            userId
        )
    }

    override fun showGenericError() {
        super.showGenericError()
        activity?.finish()
    }

    override fun showPermissionDenied() {
        super.showPermissionDenied()
        activity?.finish()
    }
}
