/*
 * Binds idea comments to IdeaCommentViewHolder rows, giving every holder the same listener and
 * every bind the same idea id, since deleting a comment needs both. The listener is told when a
 * comment was deleted or reported and is left to act on it, for example by passing a new list to
 * updateComments.
 */
package app.ideas

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.IdeaComment

internal class IdeaCommentAdapter(
        items: ArrayList<IdeaComment>,
        private val ideaId: String,
        private val listener: IdeaCommentListener
) : RecyclerView.Adapter<IdeaCommentViewHolder>() {

    private val comments: MutableList<IdeaComment> = mutableListOf()

    init {
        for(item in items) {
            comments.add(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IdeaCommentViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_idea_comment, parent, false)
        return IdeaCommentViewHolder(itemView, listener)
    }

    override fun onBindViewHolder(holder: IdeaCommentViewHolder, position: Int) {
        val item = comments[position]
        holder.bind(item, ideaId)
    }

    override fun getItemCount(): Int {
        return comments.size
    }

    /**
     * Replaces all comments and redraws every row; an empty list shows no rows.
     */
    fun updateComments(newItems: ArrayList<IdeaComment>) {
        comments.clear()
        comments.addAll(newItems)
        notifyDataSetChanged()
    }

    interface IdeaCommentListener {
        fun onCommentDeleted(commentId: String)
        fun onCommentReported(commentId: String)
    }
}
