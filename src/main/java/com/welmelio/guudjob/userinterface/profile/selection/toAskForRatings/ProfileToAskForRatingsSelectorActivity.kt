/*
 * Opens the ask-for-ratings screen for a user by supplying ProfileAskForRatingsFragment as the
 * router fragment of the RouterActivity base.
 */
package com.welmelio.guudjob.userinterface.profile.selection.toAskForRatings

import androidx.fragment.app.Fragment
import org.jetbrains.anko.startActivity
import app.profile.rating.ProfileAskForRatingsFragment
import app.profile.selection.RouterActivity
import app.profile.selection.RouterFragment

class ProfileToAskForRatingsSelectorActivity : RouterActivity() {

    companion object {
        fun start(fragment: Fragment, userId: String) {
            // Nothing starts if the fragment is not attached, because its activity is null then.
            fragment.activity?.startActivity<ProfileToAskForRatingsSelectorActivity>(RouterActivity.buildExtras(userId))
        }
    }

    override fun createRouterFragment(): RouterFragment = ProfileAskForRatingsFragment.newInstance(userId)
}
