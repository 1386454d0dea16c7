/*
 * Hosts a RouterFragment that deletes the user given by the "userId" extra and reacts to its
 * outcome. Cancelling closes the screen, and a finished deletion navigates to the start. The
 * fragment is looked up by the tag "fragment", so after recreation the restored instance is reused
 * instead of a second one being added. The listener is attached in onResume and cleared in
 * onDestroy, so the fragment never keeps a destroyed activity.
 */
package com.welmelio.guudjob.userinterface.user.delete

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.guudjob.aconnect.R
import app.support.ActivityNavigator
import deleteuser.RouterFragment

class DeleteUserActivity : AppCompatActivity(), RouterFragment.Listener {

    companion object {
    }

    /**
     * A missing extra becomes an empty string rather than null.
     */
    private val userId: String by lazy { intent.getStringExtra("userId") ?: "" }

    private fun findRouterFragment(): RouterFragment? {
        val fragment = supportFragmentManager.findFragmentByTag("fragment")
        return if (fragment is RouterFragment) {
            fragment
        } else {
            null
        }
    }

    private fun addRouterFragment() {
        val routerFragment = findRouterFragment()
        if (routerFragment == null) {
            RouterFragment.newInstance(userId).apply {
                setListener(this@DeleteUserActivity)
                supportFragmentManager.beginTransaction()
                    .replace(R.id.routerFragmentContainer, this, "fragment")
                    .commit()
            }
        }
    }

    override fun onCancelled() {
        finish()
    }

    override fun onDeleted() {
        ActivityNavigator.navigateToStart(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_router)
        addRouterFragment()
    }

    override fun onDestroy() {
        super.onDestroy()
        findRouterFragment()?.setListener(null)
    }

    override fun onResume() {
        super.onResume()
        // Reattaching here also covers a fragment restored by the system, which addRouterFragment
        // skips.
        findRouterFragment()?.setListener(this)
    }
}
