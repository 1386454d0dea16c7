/*
 * Screen for creating an acknowledgement: start() passes only a profile id, and createFragment
 * builds a ProfileFragment for that id.
 */
package com.welmelio.guudjob.userinterface.rating.creation.acknowledgement

import android.app.Activity
import app.acknowledgement.ProfileFragment
import launcher.ActivityLauncher

open class CreateAcknowledgementActivity : AcknowledgementBaseActivity() {

    companion object {
        fun start(activity: Activity, profileId: String) {
            ActivityLauncher.launch(
                activity,
                CreateAcknowledgementActivity::class.java,
                arrayOf(EXTRA_PROFILE_ID to profileId)
            )
        }
    }

    /**
     * The listener is set at build time too, because the base onCreate only covers a fragment that
     * is already current.
     */
    override fun createFragment(): ProfileFragment = ProfileFragment.newInstance(profileId).apply {
        setAcknowledgementListener(this@CreateAcknowledgementActivity)
    }
}
