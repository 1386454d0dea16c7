/*
 * Turns each outcome of a picture upload into a new value of ProfilePictureViewModel's
 * pictureState. Every handler goes through ?. on the current Resource, so a null pictureState
 * stays null. Mail confirmation, banned and authentication failure all become
 * authenticationFailure. Blocked, forbidden and no-longer-exists each get their own failure state.
 */
package app.viewmodel

import com.welmelio.guudjob.android.restV1.interfaces.ISuccessInterface

class PictureUpdateCallback(private val viewModel: ProfilePictureViewModel) : ISuccessInterface {

    override fun onNetworkFailure() {
        viewModel.pictureState.value = viewModel.pictureState.value?.sendConnectionFailure()
    }

    /**
     * The exception is not passed on; any unknown failure becomes a plain send failure.
     */
    override fun onUnknownFailure(e: Exception?) {
        viewModel.pictureState.value = viewModel.pictureState.value?.sendFailure()
    }

    override fun onSuccess() {
        viewModel.pictureState.value = viewModel.pictureState.value?.sendSuccess()
    }

    override fun onNeedToConfirmMail(userId: String, email: String, accessToken: String, refreshToken: String) {
        viewModel.pictureState.value = viewModel.pictureState.value?.authenticationFailure()
    }

    override fun onUserBanned() {
        viewModel.pictureState.value = viewModel.pictureState.value?.authenticationFailure()
    }

    override fun onUserBlocked() {
        viewModel.pictureState.value = viewModel.pictureState.value?.userBlockedFailure()
    }

    override fun onAuthenticationFailure() {
        viewModel.pictureState.value = viewModel.pictureState.value?.authenticationFailure()
    }

    override fun onForbiddenFailure() {
        viewModel.pictureState.value = viewModel.pictureState.value?.forbiddenFailure()
    }

    override fun onUserNoLongerExists() {
        viewModel.pictureState.value = viewModel.pictureState.value?.userNoLongerExistsFailure()
    }

}
