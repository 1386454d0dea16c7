/*
 * Shows the ratings a profile has received through InternalRatingsFragment and uses the same title
 * string as RatingsReceivedActivity: launch passes the profile id under "profileId" through
 * ActivityLauncher, and the activity reads it back to build the fragment.
 */
package com.welmelio.guudjob.userinterface.rating.list.received.internal

import androidx.fragment.app.Fragment
import com.guudjob.aconnect.R
import internalratings.InternalRatingsFragment
import ratings.BaseRatingsActivity
import ratings.BaseRatingsFragment
import launcher.ActivityLauncher

class InternalRatingsReceivedActivity : BaseRatingsActivity() {

    companion object Launcher {

        fun launch(fragment: Fragment, profileId: String) {
            val arguments = arrayOf(
                Pair("profileId", profileId)
            )
            // This runs only when the fragment is attached; otherwise the call is dropped without
            // notice.
            fragment.activity?.let {
                ActivityLauncher.start(
                    it,
                    InternalRatingsReceivedActivity::class.java,
                    *arguments
                )
            }
        }
    }

    private val profileId by lazy {
        intent.getStringExtra("profileId") ?: ""
    }

    override fun getTitleText(): String = getString(R.string.ratings_received_bar_title)

    override fun createRatingsFragment(): BaseRatingsFragment =
        InternalRatingsFragment.newInstance(profileId)

}
