/*
 * Runs a two-step request chain for profileId: it leaves the current company, then on success it
 * calls toEmployeeProfession with the place id given to leaveCompany2. Progress and outcome live
 * in one Resource<Unit> LiveData that starts as loading. Each callback replaces that value with a
 * state derived from the current one. Both callbacks are created lazily once and reused on later
 * calls, and each holds a reference back to this view model. profileId must be set before
 * leaveCompany2 is called.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.resource.Resource
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.restV1.RestServices
import com.welmelio.guudjob.android.restV1.interfaces.ICreateEmployeeProfessionInterface
import com.welmelio.guudjob.android.restV1.interfaces.ISuccessInterface

@Suppress("unused")
class LeaveCompanyViewModel : ViewModel() {
    lateinit var profileId: String
    /**
     * Because of this initial value, the safe-calls in the callbacks always find a Resource while
     * it is still in place.
     */
    private val resultLiveData: Lazy<MutableLiveData<Resource<Unit>>> = lazy {
        // Starts loading so every callback's safe-call on the current value has a Resource to derive
        // the next state from.
        MutableLiveData<Resource<Unit>>().apply { value = Resource.loading() }
    }
    private val leaveCallback: Lazy<LeaveCompanyCallback> = lazy { LeaveCompanyCallback(viewModel = this) }
    private val professionCallback: Lazy<ProfessionCallback> = lazy { ProfessionCallback(viewModel = this) }


    private val resultData: MutableLiveData<Resource<Unit>>
        get() = resultLiveData.value
    val result: LiveData<Resource<Unit>>
        get() = resultData
    /**
     * Written by leaveCompany2 before the first request and read by
     * LeaveCompanyCallback.onSuccess, so it is always assigned by the time the second step runs.
     */
    private lateinit var placeId: String

    /**
     * The profession argument is the placeId forwarded from LeaveCompanyCallback.onSuccess.
     */
    private fun sendEmployeeProfession(profession: String) {
        RestServices.getInstance().toEmployeeProfession(profileId, profession, professionCallback.value)
    }

    /**
     * result is not set back to loading here, so a repeated call derives its states from whatever
     * the previous run left.
     */
    fun leaveCompany2(placeId: String) {
        this.placeId = placeId
        RestServices.getInstance().leaveCompany(profileId, leaveCallback.value)
    }

    /**
     * Handles the first step. A network failure becomes a connection failure. Authentication,
     * confirm-mail and banned become an authentication failure. Unknown, blocked and
     * no-longer-exists become a generic failure.
     */
    private class LeaveCompanyCallback(val viewModel: LeaveCompanyViewModel) : ISuccessInterface {
        override fun onUnknownFailure(e: Exception?) {
            viewModel.resultData.value = viewModel.resultData.value?.sendFailure()
        }

        override fun onNetworkFailure() {
            viewModel.resultData.value = viewModel.resultData.value?.sendConnectionFailure()
        }

        override fun onAuthenticationFailure() {
            viewModel.resultData.value = viewModel.resultData.value?.authenticationFailure()
        }

        override fun onForbiddenFailure() {
            viewModel.resultData.value = viewModel.resultData.value?.forbiddenFailure()
        }

        /**
         * Success of this first step leaves result as loading and chains into the second request.
         */
        override fun onSuccess() {
            viewModel.sendEmployeeProfession(viewModel.placeId)
        }

        override fun onNeedToConfirmMail(userId: String, email: String, accessToken: String, refreshToken: String) {
            viewModel.resultData.value = viewModel.resultData.value?.authenticationFailure()
        }

        override fun onUserBlocked() {
            viewModel.resultData.value = viewModel.resultData.value?.sendFailure()
        }

        override fun onUserNoLongerExists() {
            viewModel.resultData.value = viewModel.resultData.value?.sendFailure()
        }

        override fun onUserBanned() {
            viewModel.resultData.value = viewModel.resultData.value?.authenticationFailure()
        }
    }

    /**
     * Handles the second step. This is the only place that marks result as success. Its failure
     * mapping matches the first step, plus a premium-company case.
     */
    private class ProfessionCallback(val viewModel: LeaveCompanyViewModel) : ICreateEmployeeProfessionInterface {

        override fun onAuthenticationFailure() {
            viewModel.resultData.value = viewModel.resultData.value?.authenticationFailure()
        }

        override fun onForbiddenFailure() {
            viewModel.resultData.value = viewModel.resultData.value?.forbiddenFailure()
        }

        override fun onNeedToConfirmMail(userId: String, email: String, accessToken: String, refreshToken: String) {
            viewModel.resultData.value = viewModel.resultData.value?.authenticationFailure()
        }

        override fun onNetworkFailure() {
            viewModel.resultData.value = viewModel.resultData.value?.sendConnectionFailure()
        }

        /**
         * Unlike the other failures, this one carries a specific string resource for the message.
         */
        override fun onFailureCompanyIsPremium() {
            viewModel.resultData.value = viewModel.resultData.value?.sendFailure(R.string.to_employee_profession_company_premium_error)
        }

        override fun onSuccess() {
            viewModel.resultData.value = viewModel.resultData.value?.sendSuccess()
        }

        override fun onUnknownFailure(e: Exception?) {
            viewModel.resultData.value = viewModel.resultData.value?.sendFailure()
        }

        override fun onUserBlocked() {
            viewModel.resultData.value = viewModel.resultData.value?.sendFailure()
        }

        override fun onUserNoLongerExists() {
            viewModel.resultData.value = viewModel.resultData.value?.sendFailure()
        }

        override fun onUserBanned() {
            viewModel.resultData.value = viewModel.resultData.value?.authenticationFailure()
        }
    }
}
