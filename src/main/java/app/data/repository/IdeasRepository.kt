/*
 * Fronts the idea, comment, vote and room calls of a DataSource, which is NetworkRepository unless
 * another is passed in. Most methods only rename a call and pass the arguments on in the same
 * order. Fetching, marking and deleting single ideas return LiveData. Votes, comment deletion,
 * paging of comments and ideas, and the room list report through a caller-supplied callback, so a
 * caller must know which style each method uses. No state is kept between calls.
 */
package app.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.welmelio.guudjob.data.network.NetworkRepository
import com.welmelio.guudjob.data.network.response.CreateIdeaVoteCallback
import com.welmelio.guudjob.data.network.response.DestroyIdeaCommentCallback
import com.welmelio.guudjob.data.network.response.DestroyIdeaVoteCallback
import com.welmelio.guudjob.data.network.response.GetIdeaCommentsCallback
import com.welmelio.guudjob.data.network.response.GetRoomIdeasCallback
import com.welmelio.guudjob.data.network.response.GetRoomsCallback

class IdeasRepository(private val dataSource: DataSource = NetworkRepository()) {

    /**
     * Returns the MutableLiveData object from createIdeaComment2 as is.
     */
    fun addComment(ideaId: String, comment: String): MutableLiveData<Resource> {
        return dataSource.createIdeaComment2(ideaId, comment)
    }

    /**
     * The Int vote is forwarded without any check.
     */
    fun voteIdea(ideaId: String, vote: Int, callback: CreateIdeaVoteCallback) {
        dataSource.createIdeaVote2(ideaId, vote, callback)
    }

    fun destroyIdea(ideaId: String): MutableLiveData<Resource> {
        return dataSource.destroyIdea(ideaId)
    }

    fun destroyIdeaComment(ideaId: String, commentId: String, callback: DestroyIdeaCommentCallback) {
        dataSource.destroyIdeaComment2(ideaId, commentId, callback)
    }

    fun destroyIdeaVote(ideaId: String, callback: DestroyIdeaVoteCallback) {
        dataSource.destroyIdeaVote2(ideaId, callback)
    }

    fun getIdeasConfiguration(): LiveData<Resource> {
        return dataSource.getIdeasConfiguration()
    }

    /**
     * Calls the room-less paging variant, not getRoomIdeas2. Both report through
     * GetRoomIdeasCallback, so the callback alone does not show which list arrived.
     */
    fun getRoomIdeasByPage(page: Int, callback: GetRoomIdeasCallback) {
        dataSource.getRoomIdeasByPage(page, callback)
    }

    fun getIdea(ideaId: String): LiveData<Resource> {
        return dataSource.getIdea(ideaId)
    }

    fun getIdeaComments(ideaId: String, page: Int, callback: GetIdeaCommentsCallback) {
        dataSource.getIdeaComments2(ideaId, page, callback)
    }

    fun getRoomIdeas(roomId: String, page: Int, callback: GetRoomIdeasCallback) {
        dataSource.getRoomIdeas2(roomId, page, callback)
    }

    fun getRooms(callback: GetRoomsCallback) {
        dataSource.getRooms2(callback)
    }

    fun markIdeaAsRead(ideaId: String): LiveData<Resource> {
        return dataSource.markIdeaAsRead(ideaId)
    }
}
