/*
 * Maps each REST outcome of a freelance-profession request onto
 * CreateFreelanceProfessionViewModel.professionState. It follows the same mapping as the employee
 * callback but has no premium-company case. Most handlers derive a new Resource from the current
 * value and store it only when that value is non-null.
 */
package com.welmelio.guudjob.android.architecture.viewModels

import com.welmelio.guudjob.android.restV1.interfaces.ISuccessInterface

internal class FreelanceProfessionCallback constructor(private val viewModel: CreateFreelanceProfessionViewModel): ISuccessInterface {
    override fun onSuccess() {
        viewModel.professionState.value?.sendSuccess()?.let { resource->
            viewModel.professionState.value=resource
        }
    }

    override fun onNetworkFailure() {
        viewModel.professionState.value?.sendConnectionFailure()?.let { resource->
            viewModel.professionState.value=resource
        }
    }

    override fun onAuthenticationFailure() {
        viewModel.professionState.value?.authenticationFailure()?.let { resource->
            viewModel.professionState.value=resource
        }
    }

    override fun onForbiddenFailure() {
        // This handler assigns the result directly, so a null current state stays null instead of
        // being skipped.
        viewModel.professionState.value=
            viewModel.professionState.value?.forbiddenFailure()
    }

    override fun onUserBlocked() {
        viewModel.professionState.value?.sendFailure()?.let { resource->
            viewModel.professionState.value=resource
        }
    }

    override fun onUserBanned() {
        // A banned user is treated as an authentication failure, while a blocked or deleted user
        // gets a generic send failure.
        viewModel.professionState.value?.authenticationFailure()?.let { resource->
            viewModel.professionState.value=resource
        }
    }

    override fun onUserNoLongerExists() {
        viewModel.professionState.value?.sendFailure()?.let { resource->
            viewModel.professionState.value=resource
        }
    }

    override fun onNeedToConfirmMail(
        userId: String,
        email: String,
        accessToken: String,
        refreshToken: String
    ) {
        // The user id, email and tokens are unused, and this case is reported as an authentication
        // failure.
        viewModel.professionState.value?.authenticationFailure()?.let { resource->
            viewModel.professionState.value=resource
        }
    }

    override fun onUnknownFailure(e: Exception?) {
        // The exception is dropped, so every unknown failure becomes a generic send failure.
        viewModel.professionState.value?.sendFailure()?.let { resource->
            viewModel.professionState.value=resource
        }
    }
}
