/*
 * Backs one idea's detail screen: comment pages arrive through the callback methods into shared
 * LiveData, while the idea, posting, deletion, read marking and reporting go through the two
 * repositories. Comments load once at construction, and later loadComments calls request the page
 * after the stored pagination and append to the same list. postComment, deleteIdea and reloadIdea
 * replace their LiveData fields with new instances, so observers must subscribe again after
 * calling them.
 */
package ideas.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.repository.IdeasRepository
import app.data.repository.ReportRepository
import app.data.repository.Resource
import com.welmelio.guudjob.android.models.IdeaComment
import com.welmelio.guudjob.android.models.IdeaCommentsPaginated
import com.welmelio.guudjob.android.models.Pagination
import com.welmelio.guudjob.data.network.response.GetIdeaCommentsCallback

class IdeaCommentsViewModel(private val ideaId: String) : ViewModel(), GetIdeaCommentsCallback {
    enum class CommentsState {
        Idle, InProgress, Success, Error
    }

    val state = MutableLiveData<CommentsState>().also { it.value = CommentsState.Idle }
    val pagination = MutableLiveData<Pagination>()
    val comments = MutableLiveData<ArrayList<IdeaComment>>().also { it.value = ArrayList() }

    private val ideaApi by lazy {
        IdeasRepository()
    }

    private val commentApi by lazy {
        ReportRepository()
    }

    fun loadComments() {
        state.value = CommentsState.InProgress
        // A missing pagination or a null nextPage falls back to page 1; after a response whose
        // nextPage is 3, the next call requests page 3.
        val nextPage = pagination.value?.nextPage ?: 1
        ideaApi.getIdeaComments(ideaId, nextPage, this)
    }

    fun deleteIdea() {
        deleteResult = ideaApi.destroyIdea(ideaId)
    }

    override fun onSuccess(ideaCommentsPaginated: IdeaCommentsPaginated) {
        comments.value?.addAll(ideaCommentsPaginated.getIdeaComments())
        // addAll only mutates the held list, so the list is assigned back to itself to notify
        // observers.
        comments.value = comments.value
        pagination.value = ideaCommentsPaginated.getPagination()
        state.value = CommentsState.Success
    }

    var postResult = MutableLiveData<Resource>()
        private set

    var idea: LiveData<Resource> = ideaApi.getIdea(ideaId)
        private set

    var deleteResult: MutableLiveData<Resource>? = null
        private set

    fun reloadIdea() {
        idea = ideaApi.getIdea(ideaId)
    }

    fun postComment(comment: String) {
        postResult = ideaApi.addComment(ideaId, comment)
    }

    fun markAsRead() {
        ideaApi.markIdeaAsRead(ideaId)
    }

    override fun onError() {
        state.value = CommentsState.Error
    }

    fun reportIdea() {
        commentApi.reportIdea(ideaId)
    }

    fun reportComment(commentId: String) {
        commentApi.reportIdeaComment(ideaId, commentId)
    }

    /**
     * This block runs after the property initializers above, so the idea LiveData is already
     * requested before the first page of comments is.
     */
    init {
        loadComments()
    }

}
