/*
 * Opens the list of acknowledgements a profile has received: launch passes the profile id under
 * "profileId" through ActivityLauncher, and the activity reads it back to create the
 * AcknowledgementsFragment it gives BaseRatingsActivity, along with the title string.
 */
package com.welmelio.guudjob.userinterface.rating.list.received.acknowledgement

import androidx.fragment.app.Fragment
import com.guudjob.aconnect.R
import acknowledgements.AcknowledgementsFragment
import ratings.BaseRatingsActivity
import ratings.BaseRatingsFragment
import launcher.ActivityLauncher

class ReceivedAcknowledgementsActivity : BaseRatingsActivity() {

    companion object Launcher {

        fun launch(fragment: Fragment, profileId: String) {
            val arguments = arrayOf(
                Pair("profileId", profileId)
            )
            fragment.activity?.let {
                ActivityLauncher.start(it, ReceivedAcknowledgementsActivity::class.java, *arguments)
            }
        }
    }

    private val profileId by lazy {
        // A missing extra falls back to an empty string, so the fragment always gets a non-null
        // id.
        intent.getStringExtra("profileId") ?: ""
    }

    override fun getTitleText(): String = getString(R.string.received_acknowledgements_bar_title)

    override fun createRatingsFragment(): BaseRatingsFragment = AcknowledgementsFragment.newInstance(profileId)

}
