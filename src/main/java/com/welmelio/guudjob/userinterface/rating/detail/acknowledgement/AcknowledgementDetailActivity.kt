/*
 * Shows the detail screen for one acknowledgement, using either the group fragment or the single
 * fragment. The choice comes from the "group_acknowledgement" intent extra, and the id travels in
 * "destinationParam". Both launch helpers write these two extras.
 */
package com.welmelio.guudjob.userinterface.rating.detail.acknowledgement

import acknowledgementdetail.AcknowledgementDetailFragment
import acknowledgementdetail.PriteNorDetailFragment
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.welmelio.guudjob.userinterface.rating.detail.common.RatingDetailActivity
import com.welmelio.guudjob.userinterface.rating.detail.common.RatingDetailFragment
import org.jetbrains.anko.internals.AnkoInternals

class AcknowledgementDetailActivity : RatingDetailActivity() {

    /**
     * Read once, on first access. A missing extra counts as false, which selects the single
     * acknowledgement fragment.
     */
    private val priteNor by lazy {
        intent.getBooleanExtra("group_acknowledgement", false)
    }

    override fun createDetailFragment(ratingId: String?): RatingDetailFragment {
        return if (priteNor) {
            PriteNorDetailFragment.newInstance(ratingId)
        } else {
            AcknowledgementDetailFragment.newInstance(ratingId)
        }
    }


    companion object {

        fun start(context: Context, ackId: String, isGroup : Boolean) {
            val intent = Intent(context, AcknowledgementDetailActivity::class.java)
            intent.putExtra("destinationParam", ackId)
            intent.putExtra("group_acknowledgement", isGroup)
            context.startActivity(intent)
        }

        /**
         * Nothing starts if the fragment isn't attached to an activity, because activity is then
         * null.
         */
        fun startFromFragment(fragment: Fragment, ackId: String, isGroup : Boolean = false) {
            fragment.activity?.let { activity ->
                AnkoInternals.internalStartActivity(
                        activity,
                        AcknowledgementDetailActivity::class.java,
                        arrayOf("destinationParam" to ackId, "group_acknowledgement" to isGroup)
                )
            }
        }
    }
}
