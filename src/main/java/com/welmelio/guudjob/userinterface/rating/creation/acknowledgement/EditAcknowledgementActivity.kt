/*
 * Screen for editing an existing acknowledgement. start() flattens an Acknowledgement into intent
 * extras under the companion keys. Lazy properties read those extras back, and createFragment
 * passes them with the profile id to a ReportRatingFragment that has this activity as its
 * listener. The keys written in start and the keys read back must stay in step.
 */
package com.welmelio.guudjob.userinterface.rating.creation.acknowledgement

import android.app.Activity
import app.acknowledgement.ReportRatingFragment
import com.welmelio.guudjob.android.models.Acknowledgement
import com.welmelio.guudjob.android.models.Role
import launcher.ActivityLauncher

class EditAcknowledgementActivity : AcknowledgementBaseActivity() {

    companion object {
        const val EXTRA_RATING_ID = "ratingId"
        const val EXTRA_COMMENT = "comment"
        const val EXTRA_REASON_ID = "reasonId"
        const val EXTRA_ROLE = "role"
        const val EXTRA_IS_PRIVATE = "isPrivate"

        /**
         * Requires acknowledgement.reason to be non-null, because the !! throws before launch
         * otherwise.
         */
        fun start(activity: Activity, acknowledgement: Acknowledgement) {
            ActivityLauncher.launch(
                activity,
                EditAcknowledgementActivity::class.java,
                arrayOf(
                    EXTRA_PROFILE_ID to acknowledgement.profile.id,
                    EXTRA_RATING_ID to acknowledgement.id,
                    EXTRA_COMMENT to acknowledgement.comment,
                    EXTRA_REASON_ID to acknowledgement.reason!!.id,
                    EXTRA_ROLE to acknowledgement.role,
                    EXTRA_IS_PRIVATE to acknowledgement.isPrivate
                )
            )
        }
    }

    /**
     * Each string extra is required: the !! throws on first access if start() did not supply it.
     */
    private val ratingId: String by lazy { intent.getStringExtra(EXTRA_RATING_ID)!! }
    private val comment: String by lazy { intent.getStringExtra(EXTRA_COMMENT)!! }
    private val reasonId: String by lazy { intent.getStringExtra(EXTRA_REASON_ID)!! }
    /**
     * The cast needs the stored extra to be a Role, and a missing extra throws at the !!.
     */
    private val role: Role by lazy { intent.getSerializableExtra(EXTRA_ROLE)!! as Role }
    /**
     * Unlike the others, this extra has a default, so a missing value reads as false.
     */
    private val isPrivate by lazy { intent.getBooleanExtra(EXTRA_IS_PRIVATE, false) }

    override fun createFragment(): ReportRatingFragment = ReportRatingFragment.newInstance(profileId, ratingId, comment, reasonId, role, isPrivate).apply {
        setAcknowledgementListener(this@EditAcknowledgementActivity)
    }
}
