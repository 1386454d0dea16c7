/*
 * Base for the create and edit acknowledgement activities below. It reads the required profile id
 * from the intent, registers itself as acknowledgement listener on a current ProfileFragment in
 * onCreate and clears that in onDestroy, and handles close and going home.
 */
package com.welmelio.guudjob.userinterface.rating.creation.acknowledgement

import android.content.Intent
import android.os.Bundle
import app.pritenor.AcknowledgementFragment
import app.acknowledgement.ProfileFragment
import app.rating.BaseActivity
import com.welmelio.guudjob.userinterface.home.activity.HomeActivity

abstract class AcknowledgementBaseActivity : BaseActivity(), AcknowledgementFragment.AcknowledgementListener {

    companion object {
        const val EXTRA_PROFILE_ID = "profileId"
    }

    /**
     * Read on first access. The !! throws if EXTRA_PROFILE_ID is missing, so every start path must
     * put this extra.
     */
    protected val profileId: String by lazy { intent.getStringExtra(EXTRA_PROFILE_ID)!! }

    override fun close() = finish()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragment = getCurrentFragment()
        // Only a ProfileFragment gets the listener here; any other current fragment is left alone.
        if (fragment is ProfileFragment) {
            fragment.setAcknowledgementListener(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val fragment = getCurrentFragment()
        if (fragment is ProfileFragment) {
            // Mirrors onCreate by passing null for the same fragment type.
            fragment.setAcknowledgementListener(null)
        }
    }

    override fun goToHome() {
        val intent = Intent(this, HomeActivity::class.java).apply {
            putExtra("EXTRA_GO_TO_SPECIFIC_VIEW", "recognition")
            // NEW_TASK with CLEAR_TASK clears the existing task so HomeActivity becomes its root;
            // finish() then also ends this activity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        startActivity(intent)
        finish()
    }
}
