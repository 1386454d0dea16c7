/*
 * Shows the ratings a profile has received through ExternalRatingsFragment: launch puts the
 * profile id under "profileId" for ActivityLauncher, and the lazy profileId reads that same key
 * from the intent when the fragment is created.
 */
package com.welmelio.guudjob.userinterface.rating.list.received.external

import androidx.fragment.app.Fragment
import com.guudjob.aconnect.R
import externalratings.ExternalRatingsFragment
import ratings.BaseRatingsActivity
import ratings.BaseRatingsFragment
import launcher.ActivityLauncher

class RatingsReceivedActivity : BaseRatingsActivity() {

    companion object Launcher {

        fun launch(fragment: Fragment, profileId: String) {
            val arguments = arrayOf(
                Pair("profileId", profileId)
            )
            fragment.activity?.let {
                ActivityLauncher.start(it, RatingsReceivedActivity::class.java, *arguments)
            }
        }
    }

    private val profileId by lazy {
        // The key must match the one written in launch; if it does not, the id is empty.
        intent.getStringExtra("profileId") ?: ""
    }

    override fun getTitleText(): String = getString(R.string.ratings_received_bar_title)

    override fun createRatingsFragment(): BaseRatingsFragment = ExternalRatingsFragment.newInstance(profileId)

}
