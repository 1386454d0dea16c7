/*
 * Hosts two fragments in one container and sends the user onward from their choice. It first shows
 * RouterFragment under the tag "shouldShowUserKind"; onKindChanged then either swaps in
 * UserKindFragment with the profile id or finishes. onKindSelected opens the next screen for the
 * chosen kind and finishes, while onClose and refresh just finish. Fragments are found by tag, and
 * their listeners are attached in onResume and cleared in onPause.
 */
package com.welmelio.guudjob.userinterface.userkind

import app.analytics.Analytics
import android.app.Activity
import android.os.Bundle
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.UserKind
import com.welmelio.guudjob.userinterface.askforratings.AskForRatingsActivity
import com.welmelio.guudjob.userinterface.globalsearch.GlobalSearchActivity
import com.welmelio.guudjob.userinterface.user.edit.EditUserActivity
import userkind.ui.RouterFragment
import userkind.ui.UserKindFragment
import org.jetbrains.anko.startActivity
import androidx.appcompat.app.AppCompatActivity

class UserKindActivity : AppCompatActivity(),
    RouterFragment.RouterListener,
    UserKindFragment.UserKindListener {
    companion object {
        fun start(activity: Activity) {
            activity.startActivity<UserKindActivity>()
        }
    }

    // Private

    private fun createShouldShowUserKindFragment() =
        RouterFragment.create()
            .also { it.setListener(this@UserKindActivity) }

    private fun createUserKindFragment(myProfileId: String?) =
        UserKindFragment.create(myProfileId)
            .also { it.setListener(this@UserKindActivity) }

    /**
     * Returns null when no fragment has this tag or it is of another type.
     */
    private fun findShouldShowUserKindFragment() =
        supportFragmentManager.findFragmentByTag("shouldShowUserKind") as? RouterFragment

    private fun findUserKindFragment() =
            supportFragmentManager.findFragmentByTag("userKind") as? UserKindFragment

    private val analytics by lazy { Analytics.getInstance() }

    /**
     * Logs the choice, then sends a user with no profile id to profile creation and one with an id
     * to AskForRatingsActivity with that id as an extra.
     */
    private fun quadaLor(profileId: String?) {
        analytics.logRatedKindSelected()

        if (null == profileId) {
            analytics.logProfileCreationStarted()
            EditUserActivity.start(this)
        } else
            startActivity<AskForRatingsActivity>("profileId" to profileId)
    }

    private fun openGlobalSearch() {
        analytics.logRaterKindSelected()
        GlobalSearchActivity.launchGlobalSearch(this)
    }

    private fun showShouldShowUserKindFragment() {
        // After recreation the FragmentManager restores the tagged fragment, so the check keeps it
        // from being replaced by a new one.
        if (null == findShouldShowUserKindFragment())
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragmentContainer, createShouldShowUserKindFragment(), "shouldShowUserKind")
                .commit()
    }

    private fun showUserKindFragment(myProfileId: String?) {
        if (null == findUserKindFragment()) {
            // Logged only when the fragment is newly added, not when a restored one is found.
            analytics.logUserKindShown()

            supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragmentContainer, createUserKindFragment(myProfileId), "userKind")
                .commit()
        }
    }

    // Public

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_kind)

        showShouldShowUserKindFragment()
    }

    override fun onPause() {
        super.onPause()

        // Clearing the listeners stops fragment callbacks from reaching the activity while it is
        // paused.
        findShouldShowUserKindFragment()?.setListener(null)
        findUserKindFragment()?.setListener(null)
    }

    override fun onResume() {
        super.onResume()

        // New fragments get the listener when created; this covers fragments restored by the
        // FragmentManager.
        findShouldShowUserKindFragment()?.setListener(this)
        findUserKindFragment()?.setListener(this)
    }

    override fun onKindSelected(kind: UserKind, myProfileId: String?) {
        when (kind) {
            UserKind.RATED -> {
                quadaLor(myProfileId)
            }
            UserKind.RATER -> openGlobalSearch()
        }

        // The activity finishes after either kind, so going back does not return to this choice.
        finish()
    }

    override fun onClose() {
        analytics.logUserKindClosed()
        finish()
    }

    override fun onKindChanged(exists: Boolean, myProfileId: String?) {
        // For example, exists true with id null shows UserKindFragment without a profile, and
        // choosing RATED there leads to profile creation.
        if (exists)
            showUserKindFragment(myProfileId)
        else
            finish()
    }

    override fun refresh() {
        finish()
    }
}
