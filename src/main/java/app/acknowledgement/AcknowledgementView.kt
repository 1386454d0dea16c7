/*
 * Callbacks for the acknowledgement screen; the presenter's validation calls exactly one of the
 * reason, role, comment-too-short or ready-to-submit methods.
 */
package app.acknowledgement

import app.errors.ErrorType
import com.welmelio.guudjob.android.models.Survey

interface AcknowledgementView {
    fun populateViews()
    fun showReasonRequired()
    fun showCommentTooShort()
    fun showReadyToSubmit()
    fun showSuccess(ratingId: String, survey: Survey?)
    fun showRoleRequired()
    fun showProgress()
    fun showError(type: ErrorType)
}
