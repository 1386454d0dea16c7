/*
 * Opens a ratings list for one user: launch sends the user id under the "userId" key through
 * ActivityLauncher, and the activity reads that key back to build the RatingFragment it gives
 * BaseRatingsActivity, together with its title.
 */
package com.welmelio.guudjob.userinterface.rating.list.performed.ratings

import androidx.fragment.app.Fragment
import com.guudjob.aconnect.R
import ratings.BaseRatingsActivity
import ratings.BaseRatingsFragment
import rating.RatingFragment
import launcher.ActivityLauncher

class RatingsPerformedActivity : BaseRatingsActivity() {

    companion object Launcher {

        fun launch(fragment: Fragment, userId: String) {
            val arguments = arrayOf(
                Pair("userId", userId)
            )
            // A detached fragment has no activity, so nothing is launched.
            fragment.activity?.let {
                ActivityLauncher.start(it, RatingsPerformedActivity::class.java, *arguments)
            }
        }

    }

    private val userId by lazy {
        intent.getStringExtra("userId") ?: ""
    }


    override fun getTitleText(): String = getString(R.string.ratings_performed_title)

    override fun createRatingsFragment(): BaseRatingsFragment = RatingFragment.newInstance(userId)

}
