/*
 * Wires one inflated idea view to an Idea and to IdeasRepository for voting. bind fills every
 * child view and records the idea id and the user's vote. A tap on likes or dislikes then sends
 * either a new vote or a removal. The repository answers through this object, and onSuccess
 * redraws the counts from the returned IdeaVote. The counts on screen and currentVote therefore
 * come from the last bound idea or the last successful reply.
 */
package com.welmelio.guudjob.userinterface.ideas

import android.view.View
import android.widget.TextView
import app.avatar.AvatarItem
import app.data.repository.IdeasRepository
import app.extensions.openUrl
import app.extensions.toSpanned
import app.support.DateFormatter
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.Idea
import com.welmelio.guudjob.android.models.IdeaVote
import com.welmelio.guudjob.data.network.response.CreateIdeaVoteCallback
import com.welmelio.guudjob.data.network.response.DestroyIdeaVoteCallback
import com.welmelio.guudjob.userinterface.activities.FullScreenVideoActivity
import com.welmelio.guudjob.userinterface.views.AvatarView

/**
 * Binds the idea block shared by the idea rows and the idea screen: author, date, title, text,
 * videos (an uploaded one plays full screen) and the like and dislike votes. In ITEM mode the text is cut short and the videos are not
 * offered; a vote tapped again is withdrawn.
 */
class IdeaItemHelper(
    private val view: View,
    private val mode: Mode = Mode.DETAIL,
    private val listener: IdeaItemListener? = null
) : CreateIdeaVoteCallback, DestroyIdeaVoteCallback {

    enum class Mode { ITEM, DETAIL }

    interface IdeaItemListener {
        fun onWebviewClicked()
        fun onExternalVideoClicked()
    }

    /**
     * Looked up once at construction into non-null properties, so the view passed in must contain
     * every one of these ids.
     */
    private val avatar: AvatarView = view.findViewById(R.id.ideaItemAvatar)
    private val author: TextView = view.findViewById(R.id.ideaItemAuthor)
    private val date: TextView = view.findViewById(R.id.ideaItemDate)
    private val title: TextView = view.findViewById(R.id.ideaItemTitle)
    private val text: TextView = view.findViewById(R.id.ideaItemText)
    private val externalVideo: TextView = view.findViewById(R.id.ideaItemExternalVideo)
    private val likes: TextView = view.findViewById(R.id.ideaItemLikes)
    private val dislikes: TextView = view.findViewById(R.id.ideaItemDislikes)

    // Only the idea screen has the play overlay for an uploaded video.
    private val playOverlay: View? = view.findViewById(R.id.playButtonOverlay)

    private val repository by lazy { IdeasRepository() }

    /**
     * Stays null until bind runs, and vote does nothing while it is null.
     */
    private var ideaId: String? = null

    // The current user's vote on the bound idea: LIKE, DISLIKE or 0 for none.
    private var currentVote = 0

    /**
     * A recycled row can call this again: every call replaces the click listeners, so votes always
     * go to the idea bound last.
     */
    fun bind(idea: Idea) {
        ideaId = idea.id
        val user = idea.user
        avatar.item = AvatarItem(user?.fullName ?: "", user?.mediumPictureUrl)
        // Missing parts are dropped before joining, so a user and a company without a job give
        // "fullName · company name" with a single separator.
        author.text = listOfNotNull(user?.fullName, idea.job?.name, idea.company?.name).joinToString(" · ")
        date.text = DateFormatter.formatDate(idea.publishedAt.time, view.context)
        title.text = idea.title
        text.text = idea.contentHtml.toSpanned()
        if (mode == Mode.ITEM) {
            // Only set in ITEM mode and never reset here, so DETAIL mode keeps the line limit from
            // the layout.
            text.maxLines = 3
        }

        bindVideos(idea)
        // The idea's own counts are wrapped in an IdeaVote so that they are drawn by the same code
        // as a server reply.
        bindVotes(IdeaVote(idea.positiveVotesCount, idea.negativeVotesCount, idea.currentUserVote))
        likes.visibility = if (idea.likesAllowed) View.VISIBLE else View.GONE
        dislikes.visibility = if (idea.dislikesAllowed) View.VISIBLE else View.GONE
        likes.setOnClickListener { vote(LIKE) }
        dislikes.setOnClickListener { vote(DISLIKE) }
    }

    private fun bindVideos(idea: Idea) {
        val showVideos = mode == Mode.DETAIL
        // The URL text is filled in even when the view is hidden, which keeps the click handler
        // and the label in step for the bound idea.
        externalVideo.visibility = if (showVideos && idea.hasExternalVideo()) View.VISIBLE else View.GONE
        externalVideo.text = idea.externalVideoUrl
        externalVideo.setOnClickListener {
            openUrl(idea.externalVideoUrl)
            listener?.onWebviewClicked()
        }
        playOverlay?.visibility = if (showVideos && idea.videoUrl != null) View.VISIBLE else View.GONE
        playOverlay?.setOnClickListener {
            idea.videoUrl?.let { FullScreenVideoActivity.launch(view.context, it) }
            listener?.onExternalVideoClicked()
        }
    }

    private fun openUrl(url: String?) {
        // An address that no app can open leaves the screen as it is.
        view.context.openUrl(url ?: return)
    }

    /**
     * Sets the selected state from the vote value, so at most one of the two buttons is
     * highlighted; a value of 0 highlights neither.
     */
    private fun bindVotes(vote: IdeaVote) {
        likes.text = vote.positiveVotesCount.toString()
        dislikes.text = vote.negativeVotesCount.toString()
        likes.isSelected = vote.value == LIKE
        dislikes.isSelected = vote.value == DISLIKE
        currentVote = vote.value
    }

    /**
     * Nothing changes on screen until the reply. With currentVote LIKE (1), tapping likes calls
     * destroyIdeaVote and tapping dislikes calls voteIdea(id, -1); with 0, tapping likes calls
     * voteIdea(id, 1). Taps made before a reply arrives repeat the same request.
     */
    private fun vote(value: Int) {
        val id = ideaId ?: return
        if (currentVote == value) {
            repository.destroyIdeaVote(id, this)
        } else {
            repository.voteIdea(id, value, this)
        }
    }

    /**
     * The server's counts and vote replace the local ones, including currentVote, which decides
     * what the next tap does.
     */
    override fun onSuccess(ideaVote: IdeaVote) {
        bindVotes(ideaVote)
    }

    /**
     * A failed vote leaves the counts as they were.
     */
    override fun onError() {
    }

    private companion object {
        /**
         * Compared with Idea.currentUserVote and IdeaVote.value, and sent to voteIdea as the vote
         * value.
         */
        const val LIKE = 1
        const val DISLIKE = -1
    }
}
