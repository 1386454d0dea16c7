/*
 * Presenter that fetches one profile's progress and publishes it as view state. reload shows
 * progress first and then calls the subclass's load, which sends the request with a LoadCallback.
 * The callback turns a reply into a UserProgressState, or turns each failure into an ErrorType
 * passed to onFailure.
 */
package com.welmelio.guudjob.userinterface.common.userprogress

import android.content.Context
import app.errors.ErrorType
import app.network.RankingApi
import com.welmelio.guudjob.android.models.UserProgress
import java.lang.ref.WeakReference
import ui.presenter.Presenter
import ui.presenter.ProgressShownState

/**
 * Loads the points and level of profileId; subclasses pick the request in load and report through
 * LoadCallback.
 */
abstract class UserProgressLoader(context: Context, protected val profileId: String) : Presenter(context) {

    protected abstract fun load()

    fun reload() {
        // Progress is shown before load starts the request.
        setState(ProgressShownState())
        load()
    }

    private fun onProgressLoaded(progress: UserProgress) {
        setState(UserProgressState(progress))
    }

    /**
     * Holds the loader weakly, so a reply arriving after the screen is gone is dropped.
     */
    class LoadCallback(loader: UserProgressLoader) : RankingApi.UserProgressListener {

        private val loaderRef = WeakReference(loader)

        override fun onUserProgressLoaded(userProgress: UserProgress) {
            // A nested class may call the outer class's private onProgressLoaded. If the loader
            // has been collected, get() returns null and the reply is dropped.
            loaderRef.get()?.onProgressLoaded(userProgress)
        }

        override fun onAuthenticationFailure() {
            loaderRef.get()?.onFailure(ErrorType.AUTHENTICATION)
        }

        override fun onNeedToConfirmMail(
            collaboratorFirstName: String?,
            collaboratorLastName: String?,
            collaboratorRawPhoneNumber: String?,
            collaboratorCountry: String?
        ) {
            // The four collaborator details are ignored, and this outcome is reported as an
            // authentication failure.
            loaderRef.get()?.onFailure(ErrorType.AUTHENTICATION)
        }

        override fun onUserBlocked() {
            loaderRef.get()?.onFailure(ErrorType.USER_BLOCKED)
        }

        override fun onUserBanned() {
            loaderRef.get()?.onFailure(ErrorType.BANNED)
        }

        override fun onForbiddenFailure() {
            loaderRef.get()?.onFailure(ErrorType.FORBIDDEN)
        }

        override fun onUserNoLongerExists() {
            loaderRef.get()?.onFailure(ErrorType.USER_NO_LONGER_EXISTS)
        }

        override fun onNetworkFailure7() {
            loaderRef.get()?.onFailure(ErrorType.NETWORK)
        }

        override fun onUnknownFailure6(ex: Exception?) {
            // The exception is not passed on; only the UNKNOWN type reaches onFailure.
            loaderRef.get()?.onFailure(ErrorType.UNKNOWN)
        }
    }
}
