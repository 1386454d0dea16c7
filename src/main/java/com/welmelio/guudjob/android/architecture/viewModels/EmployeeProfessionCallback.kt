/*
 * Maps each REST outcome of an employee-profession request onto the view model's professionState
 * by deriving a new Resource from the current one. Most handlers read the current value and store
 * the transformed resource only when that value is non-null. Success becomes sendSuccess and
 * network problems become sendConnectionFailure. Every other error becomes either
 * authenticationFailure or sendFailure.
 */
package com.welmelio.guudjob.android.architecture.viewModels

import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.restV1.interfaces.ICreateEmployeeProfessionInterface

internal class EmployeeProfessionCallback
constructor(private val viewModel: CreateEmployeeProfessionViewModel): ICreateEmployeeProfessionInterface {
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
        // Unlike the other handlers, this one assigns the result directly, so a null current value
        // is written back as null rather than being skipped.
        viewModel.professionState.value=
            viewModel.professionState.value?.forbiddenFailure()
    }

    override fun onUserBlocked() {
        viewModel.professionState.value?.sendFailure()?.let { resource->
            viewModel.professionState.value=resource
        }
    }

    override fun onUserBanned() {
        // A banned user is reported as an authentication failure, whereas a blocked user gets a
        // plain send failure.
        viewModel.professionState.value?.authenticationFailure()?.let { resource->
            viewModel.professionState.value=resource
        }

    }

    override fun onUserNoLongerExists() {
        viewModel.professionState.value?.sendFailure()?.let { resource->
            viewModel.professionState.value=resource
        }
    }

    override fun onFailureCompanyIsPremium() {
        // Only this handler passes a specific string resource, so the premium-company case carries
        // its own error message.
        viewModel.professionState.value?.sendFailure(R.string.to_employee_profession_company_premium_error)?.let { resource->
            viewModel.professionState.value=resource
        }
    }

    override fun onNeedToConfirmMail(
        userId: String,
        email: String,
        accessToken: String,
        refreshToken: String
    ) {
        // The user id, email and tokens are ignored, and needing mail confirmation is reported as
        // an authentication failure.
        viewModel.professionState.value?.authenticationFailure()?.let { resource->
            viewModel.professionState.value=resource
        }
    }

    override fun onUnknownFailure(e: Exception?) {
        // The exception is not inspected, so any unknown failure becomes a generic send failure.
        viewModel.professionState.value?.sendFailure()?.let { resource->
            viewModel.professionState.value=resource
        }
    }
}
