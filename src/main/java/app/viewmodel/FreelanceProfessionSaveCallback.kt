/*
 * Turns each outcome of the profession save request into a new value of saveResult on the view
 * model it was built with. Blocked and no-longer-exists only assign it.copy(), which notifies
 * observers without applying a failure state. Mail confirmation and banned are reported as
 * authentication failures. Handlers that use let leave saveResult alone when it has no value.
 */
package app.viewmodel

import com.welmelio.guudjob.android.restV1.interfaces.ISuccessInterface

class FreelanceProfessionSaveCallback(private val viewModel: FreelanceProfessionEditViewModel) : ISuccessInterface{

    override fun onUserBlocked() {
        viewModel.saveResult.value?.let { viewModel.saveResult.value = it.copy() }
    }

    override fun onNetworkFailure() {
        viewModel.saveResult.value?.let { viewModel.saveResult.value = it.sendConnectionFailure() }
    }

    override fun onAuthenticationFailure() {
        viewModel.saveResult.value?.let { viewModel.saveResult.value = it.authenticationFailure() }
    }

    /**
     * The user id, email and tokens are ignored here.
     */
    override fun onNeedToConfirmMail(userId: String, email: String, accessToken: String, refreshToken: String) {
        viewModel.saveResult.value?.let { viewModel.saveResult.value = it.authenticationFailure() }
    }

    override fun onUnknownFailure(e: Exception?) {
        viewModel.saveResult.value?.let { viewModel.saveResult.value = it.sendFailure() }
    }

    override fun onUserBanned() {
        viewModel.saveResult.value?.let { viewModel.saveResult.value = it.authenticationFailure() }
    }

    override fun onForbiddenFailure() {
        // This handler assigns directly, so a null value is written back as null.
        viewModel.saveResult.value = viewModel.saveResult.value?.forbiddenFailure()
    }

    override fun onUserNoLongerExists() {
        viewModel.saveResult.value?.let { viewModel.saveResult.value = it.copy() }
    }

    override fun onSuccess() {
        viewModel.saveResult.value?.let { viewModel.saveResult.value = it.sendSuccess() }
    }

}
