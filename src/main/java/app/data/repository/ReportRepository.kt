/*
 * Forwards block and report actions on users, ideas and idea comments to a DataSource, which
 * defaults to NetworkRepository, and returns its LiveData<Resource>.
 */
package app.data.repository

import androidx.lifecycle.LiveData

import com.welmelio.guudjob.data.network.NetworkRepository

class ReportRepository(
    private val dataSource: DataSource = NetworkRepository()
) {

    fun blockUser(
        userId: String
    ): LiveData<Resource> = dataSource.blockUser(userId)

    fun reportIdea(
        ideaId: String
    ): LiveData<Resource> = dataSource.reportIdea(ideaId)

    /**
     * A comment is identified by both its idea id and its own id, in that order.
     */
    fun reportIdeaComment(
        ideaId: String,
        ideaCommentId: String
    ): LiveData<Resource> = dataSource.reportIdeaComment(ideaId, ideaCommentId)

    fun reportUser(
        userId: String
    ): LiveData<Resource> = dataSource.reportUser(userId)

}
