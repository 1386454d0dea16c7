/*
 * Calls that the invitation presenter and its view states make on the screen.
 */
package ui.invitation

import com.welmelio.guudjob.android.models.User

interface CreateInternalInvitationView {
    fun showUser(user: User)
    fun showCommentError()
    fun showRatingError()
    fun openSuccessScreen(points: Int)
    fun showConfirmationDialog()
}
