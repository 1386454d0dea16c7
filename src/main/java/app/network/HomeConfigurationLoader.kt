/*
 * Fetches the home configuration through the shared RestServices instance and reports the result
 * to one of two callbacks supplied by the caller. Callers chain setSuccessCallback and
 * setFailureCallback, then call loadConfiguration. Each server outcome reaching the anonymous
 * IHomeConfigurationInterface becomes either a mapped HomeConfiguration or an ErrorType. Both
 * callbacks are read only when a response arrives, so a callback set after loadConfiguration still
 * applies to a pending request.
 */
package app.network

import com.welmelio.guudjob.android.models.HomeConfiguration
import com.welmelio.guudjob.android.restV1.RestServices
import com.welmelio.guudjob.android.restV1.entity.HomeConfigurationEntity
import com.welmelio.guudjob.android.restV1.interfaces.IHomeConfigurationInterface
import com.welmelio.guudjob.android.restV1.mapper.HomeConfigurationMapper
import app.support.ErrorLogger
import app.errors.ErrorType

class HomeConfigurationLoader
{
    companion object
    {
        private val tag = HomeConfigurationLoader::class.java.simpleName
    }

    // Either callback may stay null, and the safe-call invocations then drop the matching outcome
    // without notice.
    private var successCallback : ((HomeConfiguration) -> Unit)? = null
    private var failureCallback : ((ErrorType) -> Unit)? = null

    // The mapper is built on the first successful response, so requests that only ever fail never
    // construct it.
    private val mapper by lazy {
        HomeConfigurationMapper()
    }

    fun setFailureCallback(action : (ErrorType) -> Unit) : HomeConfigurationLoader
    {
        failureCallback = action
        return this
    }

    fun setSuccessCallback(action : (HomeConfiguration) -> Unit) : HomeConfigurationLoader
    {
        successCallback = action
        return this
    }

    fun loadConfiguration()
    {
        RestServices.getInstance().getHomeConfiguration(object : IHomeConfigurationInterface
        {
            override fun onAuthenticationFailure()
            {
                failureCallback?.invoke(ErrorType.AUTHENTICATION)
            }

            override fun onForbiddenFailure()
            {
                failureCallback?.invoke(ErrorType.FORBIDDEN)
            }

            // A pending mail confirmation is reported as AUTHENTICATION, and the user id, email
            // and tokens are not passed on.
            override fun onNeedToConfirmMail(userId : String, email : String, accessToken : String, refreshToken : String)
            {
                failureCallback?.invoke(ErrorType.AUTHENTICATION)
            }

            override fun onNetworkFailure()
            {
                failureCallback?.invoke(ErrorType.NETWORK)
            }

            override fun onSuccess(configuration : HomeConfigurationEntity)
            {
                // The try covers the caller's success handler as well as the mapping. An exception
                // from either is logged and becomes an UNKNOWN failure, so if the handler throws,
                // both callbacks run for one request.
                try
                {
                    successCallback?.invoke(mapper.transform(configuration))
                }
                catch (exception : Exception)
                {
                    ErrorLogger.logError(tag, exception)
                    onUnknownFailure(exception)
                }
            }

            override fun onUnknownFailure(exception : Exception?)
            {
                failureCallback?.invoke(ErrorType.UNKNOWN)
            }

            override fun onUserBanned()
            {
                failureCallback?.invoke(ErrorType.BANNED)
            }

            override fun onUserBlocked()
            {
                failureCallback?.invoke(ErrorType.USER_BLOCKED)
            }

            override fun onUserNoLongerExists()
            {
                failureCallback?.invoke(ErrorType.USER_NO_LONGER_EXISTS)
            }
        })
    }
}
