/*
 * Holds the state of converting a profile into an employee profession at a chosen company. The
 * state starts as a loaded EmployeeProfession carrying only profileId, so profileId must be set
 * before stateLiveData is first read. Submitting needs a company placeId, moves the state to
 * sending and calls the service. CreateEmployeeProfessionCallback turns each reply into the next
 * state and does nothing when the current state is null.
 */
package com.welmelio.guudjob.android.architecture.viewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.resource.Resource
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.EmployeeProfession
import com.welmelio.guudjob.android.restV1.RestServices
import com.welmelio.guudjob.android.restV1.interfaces.ICreateEmployeeProfessionInterface

class ToEmployeeProfessionViewModel : ViewModel() {
    lateinit var profileId: String
    val stateLiveData: MutableLiveData<Resource<EmployeeProfession>> by lazy {
        val result = MutableLiveData<Resource<EmployeeProfession>>()
        // The state is built as loading and then moved straight to load success, so the form opens
        // ready for input without any request.
        result.setValue(Resource.loading<EmployeeProfession>().loadSuccess(EmployeeProfession(
                null,
                null,
                null,
                profileId,
        )))
        result
    }

    class MissingCompanyException : Exception()
    private val callback by lazy { CreateEmployeeProfessionCallback(this) }

    @Throws(MissingCompanyException::class)
    fun submitEmployeeProfession() {
        // A null state makes submit a silent no-op; a missing company placeId throws before the
        // state changes.
        val resource = stateLiveData.value ?: return
        val company = resource.data?.company?.placeId
        if (company == null) {
            throw MissingCompanyException()
        }

        stateLiveData.setValue(resource.sending())

        val service = RestServices.getInstance()
        // The non-null assertions rely on the placeId check above.
        service.toEmployeeProfession(
                profileId,
                resource.data!!.company!!.placeId,
                callback)
    }

    /**
     * Failures map to send-side states; mail confirmation and bans both end as an authentication
     * failure.
     */
    class CreateEmployeeProfessionCallback(private val model: ToEmployeeProfessionViewModel) :
            ICreateEmployeeProfessionInterface {
        override fun onSuccess() {
            model.stateLiveData.value?.sendSuccess()?.also {
                model.stateLiveData.setValue(it)
            }
        }

        override fun onAuthenticationFailure() {
            model.stateLiveData.value?.authenticationFailure()
                    ?.also { model.stateLiveData.setValue(it) }
        }

        override fun onNetworkFailure() {
            model.stateLiveData.value?.sendConnectionFailure()
                    ?.also { model.stateLiveData.setValue(it) }
        }

        override fun onUnknownFailure(exception: Exception?) {
            model.stateLiveData.value?.sendFailure()?.also { model.stateLiveData.setValue(it) }
        }

        override fun onNeedToConfirmMail(userId: String, email: String, accessToken: String, refreshToken: String) {
            model.stateLiveData.value?.authenticationFailure()
                    ?.also { model.stateLiveData.setValue(it) }
        }
        override fun onFailureCompanyIsPremium() {
            // A premium company gets a send failure that carries its own message resource.
            model.stateLiveData.value?.sendFailure(R.string.to_employee_profession_company_premium_error)
                    ?.also { model.stateLiveData.setValue(it) }
        }

        override fun onForbiddenFailure() {
            model.stateLiveData.setValue(model.stateLiveData.value?.forbiddenFailure())
        }

        override fun onUserBlocked() {
            // Sets a copy of the current state instead of a failure state.
            model.stateLiveData.value?.copy()?.also { model.stateLiveData.setValue(it) }
        }

        override fun onUserBanned() {
            model.stateLiveData.value?.authenticationFailure()
                    ?.also { model.stateLiveData.setValue(it) }
        }

        override fun onUserNoLongerExists() {
            // Like onUserBlocked, this sets a copy of the current state rather than a failure
            // state.
            model.stateLiveData.value?.copy()?.also { model.stateLiveData.setValue(it) }
        }
    }
}
