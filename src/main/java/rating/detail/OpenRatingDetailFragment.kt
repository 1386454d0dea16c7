/*
 * Shows the detail screen of one open rating, identified by the id in its arguments, and passes
 * taps to OpenRatingDetailPresenter. The presenter, built from that id, sets view states that call
 * back into showRating, startChat and openUserProfile here. showRating fills every field through
 * the bind helpers, adds a like child fragment once, and rebuilds the menu so the share item
 * follows hasLink. Views are found through findViewCached, whose map is emptied in onDestroyView
 * so a new layout is searched again. An optional Dismissable set by the host is dismissed after
 * each error state.
 */
package rating.detail

import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import app.avatar.AvatarItem
import app.extensions.openUrl
import app.extensions.toSpanned
import app.like.BaseLikeFragment
import app.like.ProfileLikeFragment
import app.messages.ChannelMessageListActivity
import app.preferences.AuthPreferences
import app.rating.HelpDialogFragment
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.OpenRating
import com.welmelio.guudjob.android.models.RatingDetailConfiguration
import com.welmelio.guudjob.userinterface.user.detail.container.UserDetailActivity
import com.welmelio.guudjob.userinterface.views.AvatarRatingValueView
import com.welmelio.guudjob.userinterface.views.AvatarView
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.models.Channel
import io.getstream.chat.android.client.utils.Result
import java.util.Date
import java.util.UUID
import ui.presenter.PresenterFragment

class OpenRatingDetailFragment : PresenterFragment(), OpenRatingDetailView {

    /**
     * Set through setDialog and may stay null, in which case the error overrides only show the
     * error.
     */
    interface Dismissable {

        fun dismiss()
    }

    /**
     * Read on first use and then kept; a fragment created without newInstance has no id and fails
     * here with a RuntimeException, at the latest when createPresenter runs.
     */
    private val ratingIdLazy = lazy {
        arguments?.getString(ARG_RATING_ID)
            ?: throw RuntimeException("Missing ARG rating id")
    }

    private val ratingId get() = ratingIdLazy.value
    /**
     * Maps a view id to the view found for it; entries belong to the current view hierarchy only,
     * which is why onDestroyView clears the map.
     */
    private val viewCache = mutableMapOf<Int, View>()
    private var dialog: OpenRatingDetailFragment.Dismissable? = null

    /**
     * The cast holds because createPresenter returns an OpenRatingDetailPresenter.
     */
    private val presenter: OpenRatingDetailPresenter get() = super.getPresenter() as OpenRatingDetailPresenter

    override fun createPresenter(): OpenRatingDetailPresenter {
        return OpenRatingDetailPresenter(ratingId)
    }

    private fun findHelpDialog(): HelpDialogFragment? {
        val d = childFragmentManager.findFragmentByTag(TAG_HELP_DIALOG)
        return if (d is HelpDialogFragment) d else null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so that onCreateOptionsMenu and onOptionsItemSelected are called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_open_rating_detail, container, false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.open_rating_detail, menu)
        // The rating may not be loaded when the menu is first built, so hasLink is false and share
        // stays hidden until showRating invalidates the menu.
        menu.findItem(R.id.action_share)?.isVisible = presenter.hasLink()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            R.id.action_help -> {
                showHelpDialog()
                true
            }
            R.id.action_share -> {
                // Nothing opens if no rating is loaded or it has no link, but the item still
                // counts as handled.
                presenter.rating?.link?.let { openUrl(it) }
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops cached views so nothing from the destroyed hierarchy is reused once onCreateView
        // inflates a new layout.
        clearViews()
    }

    override fun onResume() {
        super.onResume()
        // Listeners are attached on every resume, once the layout exists; the chat listener is
        // removed again in onPause.
        findViewCached<AppCompatButton>(R.id.chatButton).setOnClickListener { view -> onChatButtonClicked(view) }
        findViewCached<ConstraintLayout>(R.id.profileLayout).setOnClickListener { v: View -> onProfileClicked(v) }
    }

    override fun onPause() {
        super.onPause()
        findViewCached<AppCompatButton>(R.id.chatButton).setOnClickListener(null)
    }

    private fun onProfileClicked(view: View) {
        presenter.onUserClicked()
    }

    private fun onChatButtonClicked(view: View) {
        presenter.startChat()
    }

    fun setDialog(dialog: OpenRatingDetailFragment.Dismissable?) {
        this.dialog = dialog
    }

    private fun findLikeFragment(): BaseLikeFragment? {
        return (childFragmentManager.findFragmentByTag(TAG_LIKE_FRAGMENT) as? BaseLikeFragment)
    }

    /**
     * Reached only while the fragment is still added; on success it opens the message list for the
     * new channel's cid.
     */
    private fun onChatCreated(userId: String?, result: Result<Channel>) {
        if (result.isSuccess) {
            val channel = result.data()
            val intent = ChannelMessageListActivity.createMessageIntent(requireContext(), channel.cid)
            startActivity(intent)
        } else {
            "Could not open chat for user $userId"
        }
    }

    /**
     * Creates a new channel with a random id between the rated party's chat id and the current
     * chat user. Nothing is created if either id is null, or if the client has no current user or
     * that user lacks "defaultTeam".
     */
    override fun startChat(chatId: String?, userId: String) {
        val client = ChatClient.instance()
        val currentUserId = AuthPreferences.getInstance(requireContext()).chatId
        val team = client.getCurrentUser()?.extraData?.get("defaultTeam")
        if (chatId != null && currentUserId != null && team != null) {
            // The channel id is a fresh random UUID on every call, so no existing channel is
            // looked up or reused here.
            val channelClient = client.channel("messaging", UUID.randomUUID().toString())
            val users = listOf(chatId, currentUserId)
            val extraData = mapOf("team" to team)
            // The isAdded check keeps the callback from calling requireContext after the fragment
            // was detached while the request ran.
            channelClient.create(users, extraData).enqueue { if (isAdded) onChatCreated(chatId, it) }
        }
        // Runs whether or not a channel was requested; it sets a ShowRatingAction, so the state
        // the presenter holds is the rating display again rather than the chat request.
        presenter.refreshView()
    }

    private fun showHelpDialog() {
        // The tag lookup keeps a second tap, or a dialog restored after recreation, from adding
        // another copy.
        if (findHelpDialog() == null) {
            HelpDialogFragment.newInstance(
                getString(R.string.open_rating_detail_help_dialog_title),
                getString(R.string.open_rating_detail_help_dialog_message)
            ).show(childFragmentManager, TAG_HELP_DIALOG)
        }
    }

    override fun showGenericError() {
        super.showGenericError()
        // Each error state also closes the host's dialog if one was set, here and in the two
        // overrides below.
        dialog?.dismiss()
    }

    override fun showNetworkError() {
        super.showNetworkError()
        dialog?.dismiss()
    }

    override fun showPermissionDenied() {
        super.showPermissionDenied()
        dialog?.dismiss()
    }

    /**
     * Called through ShowRatingAction on first load and on each refreshView; each binder
     * overwrites its view, so repeated calls redraw the same content, and the like fragment is
     * added only once.
     */
    override fun showRating(rating: OpenRating, configuration: RatingDetailConfiguration) {
        showContent()
        bindRatedUserAvatar(rating)
        bindRatingValue(rating)
        bindTime(rating)
        bindRatedUserName(rating)
        bindCompanyName(rating)
        bindComment(rating)
        addLikeFragment(rating, configuration)
        bindRatingUserAvatar(rating)
        bindRatingUserName(rating)
        bindRatingUserInfo(rating)
        bindChatButton(configuration)
        refreshOptionsMenu()
    }

    override fun setProgressVisible(visible: Boolean) {
        super.setProgressVisible(visible)
        // The scroll view is hidden while progress shows and made visible again by showContent.
        findViewCached<ScrollView>(R.id.scrollView).visibility = if (visible) View.GONE else View.VISIBLE
    }

    private fun refreshOptionsMenu() {
        // Makes the host rebuild the menu, which checks hasLink again now that a rating is loaded.
        activity?.invalidateOptionsMenu()
    }

    private fun bindChatButton(configuration: RatingDetailConfiguration) {
        val button = findViewCached<AppCompatButton>(R.id.chatButton)
        button.visibility = if (configuration.canChat) View.VISIBLE else View.GONE
    }

    private fun addLikeFragment(rating: OpenRating, configuration: RatingDetailConfiguration) {
        // Skipped when a like fragment with this tag already exists, as after a refresh or a
        // restore by the child fragment manager, and when liking is not allowed.
        if (findLikeFragment() == null && configuration.canLike) {
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.likeFragmentContainer,
                    ProfileLikeFragment.newInstance(
                        rating.id,
                        rating.likeCount,
                        rating.likeId
                    ),
                    TAG_LIKE_FRAGMENT
                )
                .commit()
        }
    }

    private fun showContent() {
        findViewCached<ScrollView>(R.id.scrollView).visibility = View.VISIBLE
    }

    private fun bindRatingValue(rating: OpenRating) {
        val avatarView = findViewCached<AvatarRatingValueView>(R.id.avatarRatingValueView)
        // The upper bound comes from a resource and is set before the value.
        avatarView.maxValue = resources
            .getInteger(R.integer.max_rating_value_allowed)
        avatarView.value = rating.value.toFloat()
    }

    private fun bindRatedUserAvatar(rating: OpenRating) {
        val avatarView = findViewCached<AvatarView>(R.id.avatarView)
        avatarView.item = AvatarItem(rating.ratedUserFullName, "")
    }

    private fun bindTime(rating: OpenRating) {
        // A null time hides the label; otherwise it shows the distance from now at second
        // resolution, e.g. a rating 90 seconds old reads as 1 minute ago.
        if (rating.time == null) {
            val timeView = findViewCached<TextView>(R.id.timeText)
            timeView.visibility = View.GONE
        } else {
            val timeView = findViewCached<TextView>(R.id.timeText)
            timeView.text = DateUtils.getRelativeTimeSpanString(rating.time!!.time, Date().time, DateUtils.SECOND_IN_MILLIS)
        }

    }

    private fun bindRatedUserName(rating: OpenRating) {
        val userNameView = findViewCached<TextView>(R.id.userNameText)
        userNameView.text = rating.ratedUserFullName
    }

    private fun bindCompanyName(rating: OpenRating) {
        val companyView = findViewCached<TextView>(R.id.companyText)
        companyView.text = rating.companyName
    }

    private fun bindComment(rating: OpenRating) {
        val commentText = findViewCached<TextView>(R.id.commentText)
        commentText.text = rating.comment
    }

    private fun bindRatingUserAvatar(rating: OpenRating) {
        val avatarView = findViewCached<AvatarView>(R.id.profileAvatarLayout)
        avatarView.item = AvatarItem(
            rating.ratingUserFullName,
            rating.ratingUserThumbnailUrl
        )
    }

    private fun bindRatingUserName(rating: OpenRating) {
        val userNameText = findViewCached<TextView>(R.id.profileTitleText)
        userNameText.text = rating.ratingUserFullName
    }

    private fun bindRatingUserInfo(rating: OpenRating) {
        val subtitleText = findViewCached<TextView>(R.id.profileSubtitleText)
        val totalRatingCount = rating.ratingUserTotalRatingCount
        val level = rating.ratingUserLevel
        // The subtitle shows only with at least one rating and a non-empty level; the count picks
        // the plural form and is the first format argument, the level the second, e.g. a count of
        // 1 picks the singular form and 3 the plural.
        if (totalRatingCount > 0 && !TextUtils.isEmpty(level)) {
            subtitleText.visibility = View.VISIBLE
            subtitleText.text = resources.getQuantityString(
                R.plurals.rating_detail_rating_user_info,
                totalRatingCount,
                totalRatingCount,
                level
            ).toSpanned()
        } else {
            subtitleText.visibility = View.GONE
        }
    }

    override fun openUserProfile(userId: String) {
        UserDetailActivity.startFromFragment(this, userId)
    }

    override fun clearViews() {
        // Empties the cache so later lookups search the current view again.
        viewCache.clear()
    }

    // Looks a view up by id and keeps it until the view hierarchy is destroyed.
    fun <T : View> findViewCached(id: Int): T {
        // On a miss the view is searched in the current hierarchy and cached only when found, so a
        // lookup made before the layout exists is tried again next time.
        var found = viewCache[id]
        if (found == null) {
            found = view?.findViewById(id)
            if (found != null) {
                viewCache[id] = found
            }
        }
        @Suppress("UNCHECKED_CAST")
        return found as T
    }


    /**
     * The tags find the child fragments again after recreation; ARG_RATING_ID is the key the lazy
     * rating id reads.
     */
    companion object Companion {
        private const val TAG_LIKE_FRAGMENT = "likeFragment"
        private const val ARG_RATING_ID = "ratingId"
        private const val TAG_HELP_DIALOG = "helpDialog"
        /**
         * Supplies the rating id argument that ratingIdLazy requires.
         */
        fun newInstance(ratingId: String): OpenRatingDetailFragment {

            val args = Bundle()
            args.putString(ARG_RATING_ID, ratingId)
            val fragment = OpenRatingDetailFragment()
            fragment.arguments = args
            return fragment
        }

    }


}
