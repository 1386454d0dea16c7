/*
 * Holds the invitation input and drives the screen by assigning view states. Construction starts
 * loading the user behind a progress state; validateInput stores a rating and comment that pass
 * its checks and asks for confirmation, and submit then sends them, ending in ShowPointsAction on
 * success or back in ShowUserAction on failure.
 */
package ui.invitation

import app.analytics.Analytics
import com.welmelio.guudjob.android.models.User
import ui.presenter.Presenter
import ui.presenter.ProgressShownState
import app.network.CurrentUserLoader
import app.network.InternalInvitationFactory
import app.support.ErrorLogger

class CreateInternalInvitationPresenter(
    private val userId: String,
    private val minCommentLength: Int
) : Presenter() {

    private var user: User? = null
    private var rating: Int? = null
    private var comment: String? = null

    private val userLoader by lazy { CurrentUserLoader() }
    private val apiService by lazy { InternalInvitationFactory() }
    private val analytics by lazy { Analytics() }

    init {
        // Loading starts in the constructor, so the screen shows progress until setUser replaces
        // the state.
        state = ProgressShownState()
        loadUser(userId)
    }

    private val invitationView: CreateInternalInvitationView?
        get() = view as? CreateInternalInvitationView

    val userName: String?
        get() = user?.name

    fun canSubmit() = state !is ProgressShownState

    private fun loadUser(userId: String) {
        userLoader.load(userId, UserDetailCallback(this))
    }

    fun validateInput(rating: Int?, comment: String?) {
        // A rating of 0 counts as none. With minCommentLength 20, a 19-character comment fails and
        // nothing is stored.
        if (rating == null || rating == 0) {
            invitationView?.showRatingError()
            return
        }

        if (comment == null || comment.length < minCommentLength) {
            invitationView?.showCommentError()
            return
        }

        this.rating = rating
        this.comment = comment
        invitationView?.showConfirmationDialog()
    }

    /**
     * Depends on validateInput having stored both values; otherwise it logs an error and sends
     * nothing.
     */
    fun submit() {
        val rating = this.rating
        val comment = this.comment
        if (rating == null) {
            ErrorLogger.logError(TAG, Exception("rating should not be null at this point"))
            return
        }

        if (comment == null) {
            ErrorLogger.logError(TAG, Exception("comment should not be null at this point"))
            return
        }
        submitRating(rating, comment)
    }

    private fun submitRating(rating: Int, comment: String) {
        state = ProgressShownState()
        val operation = apiService.createInvitation(userId, rating, comment)
            .setRatingCallback { points ->
                analytics.trackInvitationSent("user")
                state = ShowPointsAction(points)
            }
            .setFailureCallback { error ->
                onFailure(error)
                // If the user never loaded, the state stays on progress after a failure.
                user?.let { state = ShowUserAction(it) }
            }
        operation.send()
    }

    fun setUser(user: User) {
        this.user = user
        state = ShowUserAction(user)
    }

    private companion object {
        private val TAG = CreateInternalInvitationPresenter::class.java.simpleName
    }
}
