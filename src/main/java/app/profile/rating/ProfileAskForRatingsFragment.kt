/*
 * A router step that, once the user picks a profile, asks how to request ratings for it and opens
 * the matching screen. onOptionChosen stores the profile id in the presenter and shows
 * AskForRatingsMethodDialog as a tagged child fragment. The dialog's result comes back through the
 * Callbacks methods, and each one ends by reporting success to the listener. The callbacks link is
 * cleared in onPause and restored in onResume by finding the dialog by its tag, so a dialog
 * recreated by the fragment manager is reattached to the current instance.
 */
package app.profile.rating

import androidx.fragment.app.FragmentActivity
import launcher.ActivityLauncher
import app.profile.selection.RouterFragment
import app.support.ErrorLogger
import com.welmelio.guudjob.android.models.ProfileOption
import com.welmelio.guudjob.userinterface.askforratings.AskForRatingsActivity
import com.welmelio.guudjob.userinterface.profile.share.ShareProfileActivity

/**
 * Asks for ratings for the chosen profile either through the contacts screen or by
 * sharing the profile
 */
class ProfileAskForRatingsFragment : RouterFragment(), AskForRatingsMethodDialog.Callbacks {
    companion object {
        private val TAG = ProfileAskForRatingsFragment::class.java.simpleName
        private const val DIALOG_ASK_FOR_RATINGS_METHOD = "askForRatingsMethodFragment"
        fun newInstance(userId: String): RouterFragment {
            return ProfileAskForRatingsFragment().apply { arguments = RouterFragment.buildArguments(userId) }
        }
    }

    override fun onContactsSelected() {
        // Starts the contacts screen with the id under the key profileId. If no id was stored, it
        // logs an error and still reports success.
        askForRatingsPresenter.selectedProfileId?.also {
            activity?.also { a: FragmentActivity -> ActivityLauncher.start(a, AskForRatingsActivity::class.java, Pair("profileId", it)) }
        } ?: ErrorLogger.instance.logError(TAG, Exception("this must not happen: no selected profile id"))
        getListener()?.onSuccess()
    }

    override fun onSkipSelected() {
        getListener()?.onSuccess()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Cleared while paused, so a dismissal during this time reaches no callback.
        findAskForRatingsDialog()?.callbacks = null
    }

    override fun onResume() {
        super.onResume()
        findAskForRatingsDialog()?.callbacks = this
    }

    override fun onSocialNetworksSelected() {
        // Uses the same null-id handling as onContactsSelected, but passes this fragment to the
        // share screen starter.
        askForRatingsPresenter.selectedProfileId?.let { ShareProfileActivity.start(this, it) }
                ?: ErrorLogger.instance.logError(TAG, Exception("this must not happen: no selected profile id"))
        getListener()?.onSuccess()
    }

    override fun onOptionChosen(option: ProfileOption) {
        (getPresenter() as ProfileToAskForRatingsSelectorPresenter).selectedProfileId = option.profileId
        showAskForRatingsDialog()
    }

    override fun createRouterPresenter(): ProfileToAskForRatingsSelectorPresenter {
        return ProfileToAskForRatingsSelectorPresenter(userId)
    }

    /**
     * Assumes getPresenter returns the instance built by createRouterPresenter.
     */
    private val askForRatingsPresenter: ProfileToAskForRatingsSelectorPresenter
        get() = getPresenter() as ProfileToAskForRatingsSelectorPresenter

    private fun showAskForRatingsDialog() {
        // Prevents stacking a second dialog when an option is chosen again while one is already
        // showing.
        if (this.findAskForRatingsDialog() != null) return

        createAskForRatingsDialog().show(childFragmentManager, DIALOG_ASK_FOR_RATINGS_METHOD)
    }

    private fun createAskForRatingsDialog(): AskForRatingsMethodDialog {
        // The callbacks are set here directly because onResume only wires dialogs that are already
        // in the fragment manager.
        return AskForRatingsMethodDialog.newInstance().apply { callbacks = this@ProfileAskForRatingsFragment }
    }

    private fun findAskForRatingsDialog(): AskForRatingsMethodDialog? {
        return childFragmentManager.findFragmentByTag(DIALOG_ASK_FOR_RATINGS_METHOD) as? AskForRatingsMethodDialog
    }
}
