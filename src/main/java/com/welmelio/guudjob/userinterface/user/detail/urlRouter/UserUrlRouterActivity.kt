/*
 * Turns a slug from the intent into a user by hosting UserUrlRouterFragment, and exposes the four
 * outcomes as public methods that UserRouterCallback calls. The fragment is kept under the tag
 * "fragment" so it is found again after recreation. The fragment holds a listener only between
 * onResume and onPause, set to a new UserRouterCallback on each resume. Every outcome finishes the
 * activity, either after a toast or after starting the user detail screen.
 */
package com.welmelio.guudjob.userinterface.user.detail.urlRouter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.guudjob.aconnect.R
import com.welmelio.guudjob.userinterface.user.detail.container.UserDetailActivity
import user.routing.UserRouterCallback
import user.routing.UserUrlRouterFragment

/**
 * Resolves a user slug through UserUrlRouterFragment, then opens the user or shows an error and
 * finishes.
 */
class UserUrlRouterActivity : AppCompatActivity() {

    companion object {
        /**
         * The slug put here is read with !! in showFragment, so this intent is the way to start
         * the screen.
         */
        fun createIntent(context: Context, slug: String): Intent =
            Intent(context, UserUrlRouterActivity::class.java).putExtra("slug", slug)
    }

    /**
     * Null before the first commit, or when no fragment carries the tag.
     */
    private fun findFragment() = supportFragmentManager.findFragmentByTag("fragment") as UserUrlRouterFragment?

    private fun showFragment() {
        // Only added when absent, so a fragment restored after recreation is kept.
        if (findFragment() == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(
                    R.id.routerFragmentContainer,
                    UserUrlRouterFragment.newInstance(intent.getStringExtra("slug")!!),
                    "fragment"
                )
                .commit()
        }
    }

    /**
     * Each error shows a long toast and finishes, so the user returns to wherever the link was
     * opened from.
     */
    fun showPermissionDeniedError() {
        Toast.makeText(this, R.string.error_permission_denied_to_view_resource, Toast.LENGTH_LONG).show()
        finish()
    }

    fun showNetworkError() {
        Toast.makeText(this, R.string.popup_text_network_error, Toast.LENGTH_LONG).show()
        finish()
    }

    fun showUserNotFoundError() {
        Toast.makeText(this, R.string.error_cannot_find_user, Toast.LENGTH_LONG).show()
        finish()
    }

    /**
     * Finishes after launching so this router does not stay on the back stack.
     */
    fun navigateToUserDetail(userId: String) {
        UserDetailActivity.start(this, userId)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_router)
        showFragment()
    }

    /**
     * Clearing the listener leaves the fragment with no callback into this activity while it is
     * paused.
     */
    override fun onPause() {
        super.onPause()
        findFragment()?.setListener(null)
    }

    override fun onResume() {
        super.onResume()
        // A new callback wraps this instance on each resume, so after recreation the fragment
        // talks to the current activity.
        findFragment()?.setListener(UserRouterCallback(this))
    }
}
