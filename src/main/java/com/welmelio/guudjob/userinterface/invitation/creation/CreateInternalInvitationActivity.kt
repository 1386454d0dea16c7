/*
 * Shows the internal invitation form inside a toolbar screen and reports the outcome to the
 * fragment that started it. The form fragment is added once under the tag "fragment" and found
 * again by that tag after a recreation. Its listener points at this activity only between onResume
 * and onPause, so a success reported while the activity is paused does not reach it.
 */
package com.welmelio.guudjob.userinterface.invitation.creation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.guudjob.aconnect.R
import ui.invitation.CreateInternalInvitationFragment

/**
 * Hosts CreateInternalInvitationFragment for the user in extra "userId"; a sent invitation ends
 * the screen with RESULT_OK.
 */
class CreateInternalInvitationActivity : AppCompatActivity(), CreateInternalInvitationFragment.Listener {

    companion object {
        /**
         * Reported under the user detail's code for created ratings, so the user detail reloads.
         */
        private const val REQUEST_CODE = 26

        /**
         * The user id goes into the extra the fragment reads, and onCreate reads it back from that
         * same extra.
         */
        fun startForResult(fragment: Fragment, userId: String) {
            fragment.startActivityForResult(
                Intent(fragment.requireContext(), CreateInternalInvitationActivity::class.java)
                    .putExtra(CreateInternalInvitationFragment.ARG_USER_ID, userId),
                REQUEST_CODE
            )
        }
    }

    /**
     * Returns null before the first transaction commits, which is why every caller uses a safe
     * call.
     */
    private fun findFragment() =
        supportFragmentManager.findFragmentByTag("fragment") as CreateInternalInvitationFragment?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_internal_invitation)
        setSupportActionBar(findViewById<Toolbar>(R.id.createInternalInvitationToolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // After a recreation the fragment manager restores the fragment under its tag, so a second
        // copy is not added over it.
        if (findFragment() == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.createInternalInvitationContainer,
                    CreateInternalInvitationFragment.newInstance(intent.getStringExtra(CreateInternalInvitationFragment.ARG_USER_ID)!!),
                    "fragment"
                )
                .commit()
        }
    }

    /**
     * Attaches the listener on every resume, since onPause always clears it again.
     */
    override fun onResume() {
        super.onResume()
        findFragment()?.setListener(this)
    }

    override fun onPause() {
        super.onPause()
        findFragment()?.setListener(null)
    }

    /**
     * The toolbar's up arrow acts like the back button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The starter sees RESULT_OK only on this path; leaving by back or up gives the default
     * canceled result.
     */
    override fun onInvitationSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }
}
