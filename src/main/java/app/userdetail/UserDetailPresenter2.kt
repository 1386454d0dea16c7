/*
 * Drives a user-detail screen. Construction sets a loading state and starts loading the user.
 * bindUser then stores the user and its configuration and shows them. The stored configuration
 * decides which actions the view may open. The actionTaken flag lets at most one launch or primary
 * action fire per presenter. Block and report requests go to a repository keyed by the
 * constructor's userId.
 */
package app.userdetail

import app.data.repository.ReportRepository
import app.network.CurrentUserLoader
import app.support.ErrorLogger
import com.welmelio.guudjob.android.models.User
import com.welmelio.guudjob.android.models.UserDetailConfiguration
import com.welmelio.guudjob.userinterface.user.detail.container.UserDetailActivity.LaunchAction
import ui.presenter.Presenter

class UserDetailPresenter2(private val userId: String) : Presenter() {
    var user: User? = null
        private set
    private var configuration: UserDetailConfiguration? = null
    /**
     * Set when a launch or primary action fires, and never cleared here, not even by reloadUser.
     */
    private var actionTaken = false

    /**
     * Null when no user is bound or the user has no profiles; otherwise the first profile's id.
     */
    val profileId: String?
        get() = user?.profiles?.firstOrNull()?.id

    val phone: String? get() = user?.phone

    private val subscriptions = ReportRepository()

    init {
        loadUser(userId)
    }

    private fun loadUser(userId: String) {
        setState(LoadingOnAttachPresenter())
        CurrentUserLoader().load(userId, UserDetailPresenter(this))
    }

    fun blockUser() {
        subscriptions.blockUser(userId)
    }

    fun reportUser() {
        subscriptions.reportUser(userId)
    }

    fun canEdit(): Boolean {
        return configuration?.canEdit == true
    }

    fun canShare(): Boolean {
        return configuration?.canShare == true
    }

    fun reloadUser() {
        // Does nothing until a user is bound, and reloads by the bound user's id rather than the
        // constructor's userId.
        user?.let { loadUser(it.id) }
    }

    fun performLaunchAction(launchAction: LaunchAction?): Boolean {
        // A refused action leaves actionTaken false, so a later call can still fire. An action is
        // refused when there is no UserDetailView, the permission isn't true, or the action is
        // null or unhandled.
        if (actionTaken) return false
        val view = getView() as? UserDetailView ?: return false

        when (launchAction) {
            LaunchAction.RECOGNITION -> {
                if (configuration?.canPerformAcknowledgement != true) {
                    return false
                }
                view.showAcknowledgement()
                actionTaken = true
            }

            LaunchAction.FEEDBACK -> {
                if (configuration?.canPerformPerformance != true) {
                    return false
                }
                view.showPerformance()
                actionTaken = true
            }

            else -> return false

        }

        return true
    }

    fun showPrimaryAction() {
        if (actionTaken) return
        // The flag is set before the view check, so a call with no attached view still uses up the
        // single action.
        actionTaken = true

        val view = getView() as? UserDetailView ?: return
        // With two or more available actions the chooser wins. Otherwise the first true permission
        // in this fixed order picks the screen; for example, acknowledgement beats internal rating
        // when both are allowed.
        val actionCount = configuration?.availableActions?.size ?: 0
        if (actionCount > 1) {
            view.showActionChooser()
        } else if (configuration?.canPerformAcknowledgement == true) {
            view.showAcknowledgement()
        } else if (configuration?.canPerformInternalRating == true) {
            view.showInternalRating()
        } else if (configuration?.canPerformRegularRating == true) {
            view.showRegularRating()
        } else if (configuration?.canPerformInternalSurvey == true) {
            view.showInternalSurvey()
        } else if (configuration?.canPerformPerformance == true) {
            view.showPerformance()
        }
    }

    private companion object {
        private val TAG =
            UserDetailPresenter2::class.java.simpleName
    }

    fun showDetails() {
        // If the user or the configuration is null, an error is logged and the method returns
        // without changing state.
        setState(
            user?.let { user ->
                configuration?.let { configuration ->
                    UserDetailShowPresenter(user, configuration)
                } ?: run {
                    ErrorLogger.logError(
                        TAG,
                        java.lang.Exception("this cannot happen")
                    )
                    return
                }
            } ?: run {
                ErrorLogger.logError(
                    TAG,
                    java.lang.Exception("this cannot happen")
                )
                return
            }
        )
    }

    fun openChat() {
        // chatId is null while no user is bound.
        setState(ChatHeaderPresenter(user?.chatId))
    }

    fun bindUser(user: User, configuration: UserDetailConfiguration) {
        this.user = user
        this.configuration = configuration
        setState(UserDetailShowPresenter(user, configuration))
    }
}
