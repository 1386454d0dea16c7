/*
 * Shows one comment with its author's avatar, name, formatted date and text, and offers either
 * delete or report behind a confirmation dialog. Delete goes to IdeasRepository.destroyIdeaComment
 * with this holder as the callback, so the result comes back through onSuccess, which forwards the
 * id to the listener, or through onError, which shows a network-error toast. Report skips the
 * repository and calls the listener directly once the user confirms.
 */
package app.ideas

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.data.repository.IdeasRepository
import com.afollestad.materialdialogs.MaterialDialog as ConfirmDialog
import com.afollestad.materialdialogs.MaterialDialog
import app.support.DateFormatter
import app.avatar.AvatarItem
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.IdeaComment
import com.welmelio.guudjob.data.network.response.DestroyIdeaCommentCallback
import com.welmelio.guudjob.userinterface.views.AvatarView

internal class IdeaCommentViewHolder(
        itemView: View,
        private val listener: IdeaCommentAdapter.IdeaCommentListener
) : RecyclerView.ViewHolder(itemView), DestroyIdeaCommentCallback {

    private val avatarView: AvatarView = itemView.findViewById(R.id.picture)
    private val userNameText: TextView = itemView.findViewById(R.id.txtUserName)
    private val dateText: TextView = itemView.findViewById(R.id.txtDate)
    private val commentText: TextView = itemView.findViewById(R.id.txtIdeaComment)
    private val deleteButton: ImageButton = itemView.findViewById(R.id.btnDelete)
    private val reportButton: ImageButton = itemView.findViewById(R.id.btnReport)

    /**
     * Each holder creates its own repository instance for the delete call.
     */
    private val presenter = IdeasRepository()

    fun bind(comment: IdeaComment, ideaId: String) {
        avatarView.setItem(AvatarItem(comment.user.fullName, comment.user.mediumPictureUrl))
        userNameText.text = comment.user.fullName
        commentText.text = comment.comment
        dateText.text = DateFormatter.formatDate(comment.createdAt.time, itemView.context)
        // Click listeners are set again on each bind and replace the ones from the comment this
        // recycled holder showed before, so the dialogs act on the current comment.
        deleteButton.setOnClickListener { showDeleteConfirm(comment, ideaId) }
        reportButton.setOnClickListener { showReportConfirm(comment, ideaId) }
        // Authors may delete their own comments; everyone else may only report them.
        deleteButton.visibility = if (comment.createdByUser) View.VISIBLE else View.GONE
        reportButton.visibility = if (comment.createdByUser) View.GONE else View.VISIBLE
    }

    private fun showDeleteConfirm(comment: IdeaComment, ideaId: String) {
        MaterialDialog(itemView.context)
                .title(R.string.idea_comment_delete)
                .message(R.string.idea_comment_delete_are_you_sure)
                .positiveButton(R.string.action_delete) {
                    // The reply arrives through onSuccess or onError below; onSuccess passes on
                    // the id it receives, not whichever comment is bound at that time.
                    presenter.destroyIdeaComment(ideaId, comment.id, this)
                }
                .negativeButton(R.string.popup_main_cancel)
                .show()
    }

    private fun showReportConfirm(comment: IdeaComment, ideaId: String) {
        MaterialDialog(itemView.context)
                .title(R.string.idea_comment_report_title)
                .message(R.string.idea_comment_report_confirmation)
                .positiveButton(R.string.action_report) { listener.onCommentReported(comment.id) }
                .negativeButton(R.string.popup_main_cancel)
                .show()
    }

    /**
     * Only a toast is shown; the comment stays in the list and the listener is not called.
     */
    override fun onError() {
        Toast.makeText(itemView.context, R.string.popup_text_network_error, Toast.LENGTH_LONG).show()
    }

    override fun onSuccess(commentId: String) {
        listener.onCommentDeleted(commentId)
    }

}
