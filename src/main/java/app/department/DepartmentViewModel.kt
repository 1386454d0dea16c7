/*
 * Loads one department and its detail configuration through RestServices and exposes both to
 * observers as read-only LiveData. The constructor starts the request at once. Results come back
 * through the single callback object, which maps the REST entities into models on success. On
 * failure it turns each kind of failure into a DepartmentError value that it sets on the error
 * event. Calling loadDepartment again reuses the same callback and mappers.
 */
package app.department

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.livedata.SingleLiveEvent
import app.support.ErrorLogger
import com.welmelio.guudjob.android.models.Department
import com.welmelio.guudjob.android.models.DepartmentDetailConfiguration
import com.welmelio.guudjob.android.restV1.RestServices
import com.welmelio.guudjob.android.restV1.entity.DepartmentDetailConfigurationEntity
import com.welmelio.guudjob.android.restV1.entity.DepartmentEntity
import com.welmelio.guudjob.android.restV1.interfaces.IDepartmentInterface
import com.welmelio.guudjob.android.restV1.mapper.DepartmentDetailConfigurationMapper
import com.welmelio.guudjob.android.restV1.mapper.DepartmentMapper

/**
 * restServices defaults to the shared instance, so another RestServices can be passed in;
 * departmentId is only handed to the init request and is not kept.
 */
internal class DepartmentViewModel(
        departmentId: String,
        private val restServices: RestServices = RestServices.getInstance()
) : ViewModel() {

    private val logTag: String = DepartmentViewModel::class.java.simpleName

    /**
     * The mutable holders stay private and are exposed through the read-only getters below, so
     * only the callback writes to them.
     */
    private val department = MutableLiveData<Department>()
    private val configuration = MutableLiveData<DepartmentDetailConfiguration>()
    private val error = SingleLiveEvent<DepartmentError>()

    val configurationLiveData: LiveData<DepartmentDetailConfiguration>
        get() = configuration

    val departmentLiveData: LiveData<Department>
        get() = department

    val errorEvent: SingleLiveEvent<DepartmentError>
        get() = error

    /**
     * Every branch uses setValue rather than postValue, which LiveData allows only on the main
     * thread, so RestServices must deliver these callbacks there.
     */
    private val callback = object : IDepartmentInterface {

        private val departmentMapper = DepartmentMapper()
        private val configurationMapper = DepartmentDetailConfigurationMapper()

        override fun onAuthenticationFailure() {
            error.setValue(DepartmentViewModel.DepartmentError.AUTHENTICATION_ERROR)
        }

        override fun onForbiddenFailure() {
            error.setValue(DepartmentViewModel.DepartmentError.FORBIDDEN_ERROR)
        }

        // A pending mail confirmation is reported as a plain authentication error; the user id,
        // email and tokens passed in are dropped.
        override fun onNeedToConfirmMail(userId: String, email: String, accessToken: String, refreshToken: String) {
            error.setValue(DepartmentViewModel.DepartmentError.AUTHENTICATION_ERROR)
        }

        override fun onNetworkFailure() {
            error.setValue(DepartmentViewModel.DepartmentError.NETWORK_ERROR)
        }

        override fun onSuccess(departmentEntity: DepartmentEntity,
                               departmentConfigurationEntity: DepartmentDetailConfigurationEntity) {
            // Mapping happens in order, so if the configuration mapper throws, the department has
            // already been set; the exception then goes through onUnknownFailure and observers see
            // UNKNOWN_ERROR after a partial update.
            try {
                department.setValue(departmentMapper.transform(departmentEntity))
                configuration.setValue(configurationMapper.transform(departmentConfigurationEntity))
            } catch (exception: Exception) {
                onUnknownFailure(exception)
            }
        }

        override fun onUnknownFailure(exception: Exception?) {
            // A null exception skips logging but still sets UNKNOWN_ERROR.
            exception?.let { ErrorLogger.logError(logTag, exception) }
            error.setValue(DepartmentViewModel.DepartmentError.UNKNOWN_ERROR)
        }

        // A banned user gets the same AUTHENTICATION_ERROR as an auth failure, unlike a blocked
        // user, who gets its own value.
        override fun onUserBanned() {
            error.setValue(DepartmentViewModel.DepartmentError.AUTHENTICATION_ERROR)
        }

        override fun onUserBlocked() {
            error.setValue(DepartmentViewModel.DepartmentError.USER_BLOCKED_ERROR)
        }

        override fun onUserNoLongerExists() {
            error.setValue(DepartmentViewModel.DepartmentError.USER_NO_LONGER_EXISTS)
        }
    }

    /**
     * This runs after the property initializers above it, so callback, the mappers and the
     * LiveData holders already exist when the request is made.
     */
    init {
        loadDepartment(departmentId)
    }

    fun loadDepartment(departmentId: String) {
        restServices.getDepartmentById(departmentId, callback)
    }

    enum class DepartmentError {
        AUTHENTICATION_ERROR,
        FORBIDDEN_ERROR,
        NETWORK_ERROR,
        UNKNOWN_ERROR,
        USER_BLOCKED_ERROR,
        USER_NO_LONGER_EXISTS
    }
}
