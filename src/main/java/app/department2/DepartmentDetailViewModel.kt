/*
 * Loads a department's detail options once, when the view model is created, and exposes them to
 * observers as LiveData. The rest-service call reports back through one listener object. A success
 * becomes a new options value, and each failure callback is mapped onto an ErrorType sent through
 * a one-shot event stream. The mail-confirmation, ban and authentication callbacks all report
 * AUTHENTICATION_ERROR, so observers cannot tell them apart.
 */
package app.department2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.livedata.SingleLiveEvent
import app.support.ErrorLogger

import com.welmelio.guudjob.android.models.DepartmentDetailOptions
import com.welmelio.guudjob.android.restV1.RestServices
import com.welmelio.guudjob.android.restV1.interfaces.IDepartmentOptionsInterface

class DepartmentDetailViewModel(
    departmentId: String,
    private val services: RestServices = RestServices.getInstance()
) : ViewModel() {

    enum class ErrorType {
        AUTHENTICATION_ERROR,
        FORBIDDEN_ERROR,
        NETWORK_ERROR,
        UNKNOWN_ERROR,
        USER_NO_LONGER_EXISTS,
        USER_BLOCKED_ERROR,
    }

    private val logTag = DepartmentDetailViewModel::class.java.simpleName

    private val mutableOptions = MutableLiveData<DepartmentDetailOptions>()
    private val errors = SingleLiveEvent<ErrorType>()
    /**
     * A successful result only updates mutableOptions, while every failure callback ends in
     * errors.
     */
    private val optionsListener = object : IDepartmentOptionsInterface {
        override fun onAuthenticationFailure() {
            errors.setValue(ErrorType.AUTHENTICATION_ERROR)
        }
        override fun onForbiddenFailure() {
            errors.setValue(ErrorType.FORBIDDEN_ERROR)
        }
        override fun onNeedToConfirmMail(userId: String, email: String, accessToken: String, refreshToken: String) {
            errors.setValue(ErrorType.AUTHENTICATION_ERROR)
        }
        override fun onNetworkFailure() {
            errors.setValue(ErrorType.NETWORK_ERROR)
        }
        override fun onSuccess(options: DepartmentDetailOptions) {
            // LiveData.setValue throws when called off the main thread. A throw here is logged and
            // reported as UNKNOWN_ERROR instead of escaping the callback.
            try {
                mutableOptions.setValue(options)
            } catch (e: Exception) {
                onUnknownFailure(e)
            }
        }
        override fun onUnknownFailure(e: Exception?) {
            // A null exception is still reported as UNKNOWN_ERROR; it just isn't logged.
            e?.let { ErrorLogger.instance.logError(logTag, e) }
            errors.setValue(ErrorType.UNKNOWN_ERROR)
        }
        override fun onUserBlocked() {
            errors.setValue(ErrorType.USER_BLOCKED_ERROR)
        }
        override fun onUserBanned() {
            errors.setValue(ErrorType.AUTHENTICATION_ERROR)
        }
        override fun onUserNoLongerExists() {
            errors.setValue(ErrorType.USER_NO_LONGER_EXISTS)
        }
    }

    /**
     * This is a read-only view of mutableOptions, so observers cannot push values themselves.
     */
    val options : LiveData<DepartmentDetailOptions> get() = mutableOptions
    val errorLiveData : SingleLiveEvent<ErrorType> get() = errors

    /**
     * Loading starts from init, so each new instance sends one request and nothing reloads it
     * later.
     */
    init {
        loadDepartmentOptions(departmentId)
    }

    private fun loadDepartmentOptions(departmentId: String) {
        services.getDepartmentOptionsById(departmentId, optionsListener)
    }

}
