/*
 * Shows one user's detail screen, with a detail fragment in the main container and a bottom
 * navigation fragment below it. The companion passes the user id, a create-rating flag and an
 * optional launch action as intent extras under the keys "userId", "createRating" and
 * "launchAction". The activity reads these extras lazily and hands them to UserDetailFragment. The
 * detail fragment is added only when none is tagged yet, so a recreated activity keeps the one the
 * fragment manager restored.
 */
package com.welmelio.guudjob.userinterface.user.detail.container

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.guudjob.aconnect.R
import launcher.ActivityLauncher
import app.rating.BottomNavigationFragment
import app.session.SessionManager
import app.userdetail.UserDetailFragment

class UserDetailActivity : AppCompatActivity() {

    companion object Launcher {

        /**
         * Targets the session's current user and puts only the id extra, so the flag reads as
         * false and the launch action as null.
         */
        fun createIntent(context: Context): Intent {
            val userId: String = SessionManager.getInstance().getCurrentUserId(context)
            return buildIntent(context, userId)
        }

        private fun buildIntent(context: Context, userId: String): Intent =
                Intent(context, UserDetailActivity::class.java)
                        .putExtra("userId", userId)

        fun start(context: Context, userId: String, createRating: Boolean = false, launchAction: LaunchAction? = null) {
            ActivityLauncher.startActivity(context, UserDetailActivity::class.java,
                    "userId" to userId,
                    "createRating" to createRating,
                    "launchAction" to launchAction
            )
        }

        /**
         * Nothing is started when the fragment has no activity, for example when it is detached.
         */
        fun startFromFragment(fragment: Fragment, userId: String, createRating: Boolean = false, launchAction: LaunchAction? = null) {
            val params = arrayOf(
                    "userId" to userId,
                    "createRating" to createRating,
                    "launchAction" to launchAction
            )
            fragment.activity?.let {
                ActivityLauncher.startActivity(it, UserDetailActivity::class.java,
                        *params
                )
            }
        }

    }

    enum class LaunchAction {
        RECOGNITION,
        FEEDBACK
    }

    /**
     * The !! throws if the activity was started without a "userId" extra.
     */
    private val userId: String
            by lazy { intent.getStringExtra("userId")!! }
    private val createRating: Boolean
            by lazy { intent.getBooleanExtra("createRating", false) }
    /**
     * Enum values are Serializable, so the action survives the trip through the intent extras.
     */
    private val launchAction: LaunchAction?
            by lazy { this.intent.getSerializableExtra("launchAction") as LaunchAction? }

    private fun showBottomNavigation() {
        // Runs on every onCreate, so after recreation any restored bottom navigation fragment is
        // replaced by a new instance.
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.bottomNavigationFragment,
                        BottomNavigationFragment.newInstance(2),
                        "bottom_navigation")
                .commit()
    }

    private fun showUserFragment() {
        // The tag check keeps the restored fragment and its state when the activity is recreated.
        if (supportFragmentManager.findFragmentByTag("fragment") == null) {
            val fragment = UserDetailFragment.newInstance(userId, createRating, launchAction)
            supportFragmentManager
                    .beginTransaction()
                            .replace(R.id.fragmentContainer, fragment, "fragment")
                            .commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_detail)
        showUserFragment()
        showBottomNavigation()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var done = true
        when (item.itemId) {
            // The toolbar's up arrow behaves exactly like the back button.
            android.R.id.home -> {
                onBackPressed()
            }
            else -> {
                done = super.onOptionsItemSelected(item)
            }
        }
        return done
    }

}
