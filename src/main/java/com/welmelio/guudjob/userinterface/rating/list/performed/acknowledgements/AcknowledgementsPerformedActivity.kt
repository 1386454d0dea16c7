/*
 * Lists the acknowledgements performed by the user given in the "userId" extra. The base activity
 * asks this class for the title and the list fragment.
 */
package com.welmelio.guudjob.userinterface.rating.list.performed.acknowledgements

import androidx.fragment.app.Fragment
import com.guudjob.aconnect.R
import app.rating3.RatingFragment
import ratings.BaseRatingsActivity
import org.jetbrains.anko.internals.AnkoInternals

class AcknowledgementsPerformedActivity : BaseRatingsActivity() {

    private val userId by lazy {
        // The !! throws if the activity starts without the extra; start always puts it in.
        intent.getStringExtra("userId")!!
    }

    override fun getTitleText(): String {
        return getString(R.string.acknowledgements_performed_title)
    }

    override fun createRatingsFragment(): RatingFragment {
        return RatingFragment.newInstance(userId)
    }

    companion object {
        fun start(fragment: Fragment, userId: String) {
            fragment.activity?.let { activity ->
                AnkoInternals.internalStartActivity(activity, AcknowledgementsPerformedActivity::class.java, arrayOf("userId" to userId))
            }
        }
    }
}
