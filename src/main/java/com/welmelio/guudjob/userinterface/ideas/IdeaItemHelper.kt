package com.welmelio.guudjob.userinterface.ideas

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import app.data.repository.IdeasRepository
import app.extensions.openUrl
import app.support.DateFormatter
import com.guudjob.aconnect.R
import com.squareup.picasso.Picasso
import com.welmelio.guudjob.android.models.Idea
import com.welmelio.guudjob.android.models.IdeaVote
import com.welmelio.guudjob.data.network.response.CreateIdeaVoteCallback
import com.welmelio.guudjob.data.network.response.DestroyIdeaVoteCallback
import java.util.Locale

/**
 * Binds the views an idea shares between the list row and the detail screen: author, date, title,
 * content and votes. The detail also plays its videos and reports which ones were opened.
 */
class IdeaItemHelper(private val view: View, private val mode: Mode = Mode.DETAIL, private val listener: IdeaItemListener? = null) {

    enum class Mode { ITEM, DETAIL }

    interface IdeaItemListener {
        fun onWebviewClicked()
        fun onExternalVideoClicked()
    }

    private val repository: IdeasRepository by lazy { IdeasRepository() }
    private val likeButton: TextView = view.findViewById(R.id.ideaItem_likeButton)
    private val dislikeButton: TextView = view.findViewById(R.id.ideaItem_dislikeButton)
    private var currentVote = 0

    fun bind(idea: Idea) {
        val context = view.context
        val avatar: ImageView = view.findViewById(R.id.ideaItem_authorAvatar)
        val avatarUrl = idea.user?.mediumPictureUrl ?: idea.company?.avatar?.mediumUrl
        if (avatarUrl.isNullOrEmpty()) avatar.setImageDrawable(null) else Picasso.with(context).load(avatarUrl).into(avatar)
        view.findViewById<TextView>(R.id.ideaItem_authorName).text = idea.user?.fullName ?: idea.company?.name
        view.findViewById<TextView>(R.id.ideaItem_date).text = DateFormatter.formatDate(idea.publishedAt, Locale.getDefault())
        view.findViewById<View>(R.id.ideaItem_pinned).visibility = if (idea.pinned) View.VISIBLE else View.GONE
        view.findViewById<TextView>(R.id.ideaItem_title).text = idea.title

        val content: TextView = view.findViewById(R.id.ideaItem_content)
        if (mode == Mode.ITEM) {
            content.text = idea.content
            val commentsCount: TextView = view.findViewById(R.id.ideaItem_commentsCount)
            commentsCount.text = context.getString(R.string.idea_title_comments_count, idea.commentsCount)
            commentsCount.visibility = if (idea.commentsAllowed) View.VISIBLE else View.GONE
            val image: ImageView = view.findViewById(R.id.ideaItem_image)
            val imageUrl = idea.image?.mediumUrl
            image.visibility = if (imageUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
            if (!imageUrl.isNullOrEmpty()) Picasso.with(context).load(imageUrl).into(image)
        } else {
            content.text = HtmlCompat.fromHtml(idea.contentHtml, HtmlCompat.FROM_HTML_MODE_COMPACT)
            bindVideos(idea)
        }

        bindVotes(idea)
    }

    @SuppressLint("ClickableViewAccessibility", "SetJavaScriptEnabled")
    private fun bindVideos(idea: Idea) {
        val webView: WebView = view.findViewById(R.id.ideaItem_videoWebView)
        val externalVideoUrl = idea.externalVideoUrl
        if (externalVideoUrl.isNullOrEmpty()) {
            webView.visibility = View.GONE
        } else {
            webView.visibility = View.VISIBLE
            webView.settings.javaScriptEnabled = true
            webView.loadUrl(externalVideoUrl)
            // The touch is only observed; the web view still handles it.
            webView.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) listener?.onWebviewClicked()
                false
            }
        }

        val playOverlay: View = view.findViewById(R.id.playButtonOverlay)
        val videoUrl = idea.videoUrl
        playOverlay.visibility = if (videoUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        playOverlay.setOnClickListener {
            if (videoUrl != null) view.context.openUrl(videoUrl)
            listener?.onExternalVideoClicked()
        }
    }

    private fun bindVotes(idea: Idea) {
        currentVote = idea.currentUserVote
        showVotes(idea.positiveVotesCount, idea.negativeVotesCount)
        likeButton.visibility = if (idea.likesAllowed) View.VISIBLE else View.GONE
        dislikeButton.visibility = if (idea.dislikesAllowed) View.VISIBLE else View.GONE
        likeButton.setOnClickListener { vote(idea.id, VOTE_POSITIVE) }
        dislikeButton.setOnClickListener { vote(idea.id, VOTE_NEGATIVE) }
    }

    private fun showVotes(positiveCount: Int, negativeCount: Int) {
        likeButton.text = positiveCount.toString()
        dislikeButton.text = negativeCount.toString()
        likeButton.isSelected = currentVote == VOTE_POSITIVE
        dislikeButton.isSelected = currentVote == VOTE_NEGATIVE
    }

    // Tapping the vote already given takes it back; the other one replaces it.
    private fun vote(ideaId: String, vote: Int) {
        likeButton.isEnabled = false
        dislikeButton.isEnabled = false
        if (currentVote == vote) {
            repository.destroyIdeaVote(ideaId, object : DestroyIdeaVoteCallback {
                override fun onSuccess(ideaVote: IdeaVote) = onVoted(ideaVote)
                override fun onError() = onVoteFailed()
            })
        } else {
            repository.voteIdea(ideaId, vote, object : CreateIdeaVoteCallback {
                override fun onSuccess(ideaVote: IdeaVote) = onVoted(ideaVote)
                override fun onError() = onVoteFailed()
            })
        }
    }

    private fun onVoted(ideaVote: IdeaVote) {
        currentVote = ideaVote.value
        showVotes(ideaVote.positiveVotesCount, ideaVote.negativeVotesCount)
        likeButton.isEnabled = true
        dislikeButton.isEnabled = true
    }

    private fun onVoteFailed() {
        likeButton.isEnabled = true
        dislikeButton.isEnabled = true
    }

    companion object {
        private const val VOTE_POSITIVE = 1
        private const val VOTE_NEGATIVE = -1
    }
}
