/*
 * Screen for sharing a profile. A presenter built from the profileId argument loads the profile
 * and applies view states that call showProfile, hideContent and showContent. Views are looked up
 * through findCachedView, which keeps them until onDestroyView clears the cache. Share and cancel
 * listeners exist only between onResume and onPause. Share opens the presenter's link, while
 * cancel, the accept menu item and the error displays dismiss the optional dialog.
 */
package profile.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import app.analytics.Analytics
import app.avatar.AvatarItem
import app.extensions.openUrl
import app.resources3.ResourceIds
import app.support.ErrorLogger
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.Profile
import com.welmelio.guudjob.android.models.User
import com.welmelio.guudjob.userinterface.views.AvatarView
import ui.presenter.PresenterFragment

class ShareProfileFragment : PresenterFragment(), ShareProfileView {

    /**
     * Each error handler keeps the inherited behaviour, then closes the dialog if one is set.
     */
    override fun showNetworkError() {
        super.showNetworkError()
        dialog?.dismiss()
    }

    override fun showGenericError() {
        super.showGenericError()
        dialog?.dismiss()
    }

    override fun showPermissionDenied() {
        super.showPermissionDenied()
        dialog?.dismiss()
    }

    val viewCache = mutableMapOf<Int, View?>()

    /**
     * Read lazily when createPresenter first needs it; throws if the fragment was not made by
     * create.
     */
    private val profileId by lazy { arguments!!.getString("profileId")!! }

    /**
     * Optional dialog closed by cancel, accept and the error handlers; while it is null, dismissal
     * is skipped.
     */
    var dialog: Dialog2? = null
        set(value) {
            field = value
        }

    interface Dialog2 {
        fun dismiss()
    }

    companion object Factory {

        private val TAG = ShareProfileFragment::class.java.simpleName

        fun create(profileId: String): ShareProfileFragment {

            val bundle = Bundle()
            bundle.putString("profileId", profileId)

            val fragment = ShareProfileFragment()
            fragment.arguments = bundle

            return fragment
        }
    }

    override fun createPresenter(): ShareProfilePresenter {
        return ShareProfilePresenter(profileId)
    }

    private fun shareProfile() {
        Analytics.getInstance().trackShareClick()
        openProfileUrl((presenter as ShareProfilePresenter).getShareLink())
    }

    /**
     * Opens the link only when both the link and the context exist. A null link (profile not
     * loaded yet) or a detached fragment with a null context is logged as an error instead.
     */
    private fun openProfileUrl(link: String?) {

        var handled = false

        if (link != null) {
            context?.let {
                it.openUrl(link)
                handled = true
            }
        }

        if (!handled) {
            val error = Exception("profile url is null")
            ErrorLogger.logError(TAG, error)
        }
    }

    private fun showAvatar(user: User) {
        val avatarItem = AvatarItem(user.fullName, user.mediumPictureUrl)
        (findCachedView(ResourceIds.avatar) as AvatarView).item = avatarItem
    }

    /**
     * A profile without a user leaves the avatar and the name unchanged.
     */
    private fun bindProfile(profile: Profile) {

        val user = profile.user

        if (user != null) {
            showAvatar(user)
            showUserName(user)
        }
    }

    override fun showProfile(profile: Profile?) {
        if (profile != null) {
            bindProfile(profile)
        }
    }

    override fun hideContent() {
        (findCachedView(ResourceIds.content)as ScrollView).setVisibility(View.GONE)
    }

    override fun showContent() {
        (findCachedView(ResourceIds.content)as ScrollView).setVisibility(View.VISIBLE)
    }

    private fun showUserName(user: User) {
        (findCachedView(ResourceIds.userName) as TextView).text = user.fullName
    }

    private fun onCancelClicked(v: View) {
        dismissDialog()
    }

    private fun dismissDialog() {
        dialog?.dismiss()
    }

    private fun onShareClicked(v: View) {
        shareProfile()
    }

    override fun clearViews() {
        viewCache.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // The screen view is tracked only on first creation, not when the fragment is restored
        // from saved state.
        if (savedInstanceState == null) {
            Analytics.getInstance().trackScreenView()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.share_profile, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?):
            View {
        return inflater.inflate(R.layout.fragment_share_profile, container, false)
    }

    /**
     * Clearing the cache here keeps views of the destroyed hierarchy from being returned after a
     * new view is created.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    /**
     * The accept item dismisses the dialog and consumes the event; other items go to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.getItemId() == R.id.action_accept) {
            dismissDialog()
            true
        } else super.onOptionsItemSelected(item)
    }

    /**
     * Listeners are detached here and reattached in onResume, so clicks are handled only while the
     * fragment is resumed.
     */
    override fun onPause() {
        super.onPause()

        (findCachedView(ResourceIds.shareButton) as LinearLayout).setOnClickListener(null)
        (findCachedView(ResourceIds.cancelButton) as TextView).setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()

        (findCachedView(ResourceIds.shareButton) as LinearLayout).setOnClickListener({ v -> onShareClicked(v) })
        (findCachedView(ResourceIds.cancelButton) as TextView).setOnClickListener({ v -> onCancelClicked(v) })
    }

    /**
     * Returns the cached view, or else finds it in the current hierarchy. Only non-null results
     * are cached, so a missing view is searched for again on the next call. Callers cast the
     * result with as, so they must run while the view exists.
     */
    fun findCachedView(id: Int): View? {

        var view: View? = viewCache[id]
        if (view == null) {
            view = getView()?.findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }

        return view
    }
}
