/*
 * Loads one company and its detail configuration through CompanyRequests and exposes them as
 * read-only LiveData, with a one-shot status event for failures. The company LiveData is built
 * lazily, and its first read starts fetchCompany with companyId, so companyId must be set before
 * anything reads company. configuration stays empty until that fetch answers, and reading only
 * configuration starts no request. A single callback object serves the request: it fills both
 * LiveData on success and turns every failure route into one local ErrorType on status.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.livedata.SingleLiveEvent
import app.network.CompanyRequests
import com.welmelio.guudjob.android.models.Company
import com.welmelio.guudjob.android.models.CompanyDetailConfiguration

class CompanyDetailViewModel(
    private val repository: CompanyRequests = CompanyRequests(),
) : ViewModel() {

    /**
     * The failure kinds shown to observers. Several repository outcomes share one value, such as
     * banned and authentication.
     */
    enum class ErrorType {
        AUTHENTICATION_ERROR,
        FORBIDDEN_ERROR,
        NETWORK_ERROR,
        UNKNOWN_ERROR,
        USER_NO_LONGER_EXISTS_ERROR,
        USER_BLOCKED_ERROR,
    }

    /**
     * The initializer runs fetchCompany(companyId), so a read before companyId is assigned throws
     * UninitializedPropertyAccessException.
     */
    private val companyLiveData: Lazy<MutableLiveData<Company>> = lazy { MutableLiveData<Company>().also { fetchCompany(companyId) } }
    private val configLiveData: Lazy<MutableLiveData<CompanyDetailConfiguration>> = lazy { MutableLiveData<CompanyDetailConfiguration>() }
    private val statusLiveData: Lazy<SingleLiveEvent<ErrorType>> = lazy { SingleLiveEvent<ErrorType>() }

    lateinit var companyId: String

    private val companyData: MutableLiveData<Company>
        get() = companyLiveData.value

    private val configData: MutableLiveData<CompanyDetailConfiguration>
        get() = configLiveData.value

    val status: SingleLiveEvent<ErrorType>
        get() = statusLiveData.value

    val configuration: LiveData<CompanyDetailConfiguration>
        get() = configData

    val company: LiveData<Company>
        get() = companyData

    /**
     * Confirm-email and banned routes report AUTHENTICATION_ERROR, the same as a plain
     * authentication failure.
     */
    private val detailCallback = object : CompanyRequests.CompanyCallback {
        override fun notifyConfirmEmail(email: String?) {
            status.value = ErrorType.AUTHENTICATION_ERROR
        }

        override fun onError(type: app.errors.ErrorType) {
            // Exhaustive over the enum, so a new app.errors.ErrorType value stops compilation until
            // mapped here.
            status.value = when (type) {
                app.errors.ErrorType.NETWORK -> ErrorType.NETWORK_ERROR
                app.errors.ErrorType.FORBIDDEN -> ErrorType.FORBIDDEN_ERROR
                app.errors.ErrorType.UNKNOWN -> ErrorType.UNKNOWN_ERROR
                app.errors.ErrorType.USER_NO_LONGER_EXISTS -> ErrorType.USER_NO_LONGER_EXISTS_ERROR
                app.errors.ErrorType.USER_BLOCKED -> ErrorType.USER_BLOCKED_ERROR
                app.errors.ErrorType.AUTHENTICATION -> ErrorType.AUTHENTICATION_ERROR
                app.errors.ErrorType.BANNED -> ErrorType.AUTHENTICATION_ERROR
            }
        }

        override fun onAuthenticationFailure() {
            status.value = ErrorType.AUTHENTICATION_ERROR
        }

        override fun onForbiddenFailure() {
            status.value = ErrorType.FORBIDDEN_ERROR
        }

        override fun onNetworkFailure() {
            status.value = ErrorType.NETWORK_ERROR
        }

        override fun onUserBlocked() {
            status.value = ErrorType.USER_BLOCKED_ERROR
        }

        override fun onUserNoLongerExists() {
            status.value = ErrorType.USER_NO_LONGER_EXISTS_ERROR
        }

        override fun onUserBanned() {
            status.value = ErrorType.AUTHENTICATION_ERROR
        }

        // Company is set before configuration, so company observers are notified first.
        override fun onCompanyLoaded(company: Company, configuration: CompanyDetailConfiguration) {
            companyData.value = company
            configData.value = configuration
        }
    }

    private fun fetchCompany(id: String) {
        repository.getCompany2(id, detailCallback)
    }
}
