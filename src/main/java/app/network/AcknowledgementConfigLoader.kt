/*
 * Fetches the acknowledgement configuration for a profile id through RestServices and reports the
 * outcome through a two-method callback. A private listener maps the entity with
 * AcknowledgementConfigurationMapper. It also turns each REST failure hook into one ErrorType, so
 * callers handle only onLoaded or onError. Every request reports to its callback exactly once.
 */
package app.network

import app.errors.ErrorType
import app.support.ErrorLogger
import com.welmelio.guudjob.android.models.CreateAcknowledgementConfiguration
import com.welmelio.guudjob.android.restV1.RestServices
import com.welmelio.guudjob.android.restV1.entity.AcknowledgementConfigurationEntity
import com.welmelio.guudjob.android.restV1.interfaces.IAcknowledgementConfigurationInterface
import com.welmelio.guudjob.android.restV1.mapper.AcknowledgementConfigurationMapper

/**
 * Loads what is needed to acknowledge a profile: the profile, medal, reasons and options.
 */
class AcknowledgementConfigLoader {

    interface ConfigurationCallback {
        fun onLoaded(configuration: CreateAcknowledgementConfiguration)
        fun onError(type: ErrorType)
    }

    /**
     * Each call creates a new listener bound to its own callback. Nothing is cached between calls.
     */
    fun load(profileId: String, callback: ConfigurationCallback) {
        RestServices.getInstance().getAcknowledgementConfiguration(profileId, ConfigurationListener(callback))
    }

    /**
     * Every failure reaches the callback as one ErrorType; an unconfirmed mail counts as an
     * authentication failure.
     */
    private class ConfigurationListener(private val callback: ConfigurationCallback) :
        IAcknowledgementConfigurationInterface {

        override fun onSuccess(configuration: AcknowledgementConfigurationEntity) {
            // Mapping runs inside try, so an entity that fails to map is logged and reported as
            // UNKNOWN instead of throwing into the REST layer.
            val mapped = try {
                AcknowledgementConfigurationMapper().transform(configuration)
            } catch (e: Exception) {
                ErrorLogger.logError(TAG, e)
                callback.onError(ErrorType.UNKNOWN)
                // return keeps onLoaded from running after onError, so the callback hears only
                // once.
                return
            }
            // onLoaded runs outside the try, so an exception thrown by the callback itself is not
            // turned into onError.
            callback.onLoaded(mapped)
        }

        override fun onNetworkFailure() = callback.onError(ErrorType.NETWORK)

        /**
         * The exception is dropped without logging here, unlike a mapping failure, which is logged
         * first.
         */
        override fun onUnknownFailure(e: Exception?) = callback.onError(ErrorType.UNKNOWN)

        override fun onAuthenticationFailure() = callback.onError(ErrorType.AUTHENTICATION)

        override fun onForbiddenFailure() = callback.onError(ErrorType.FORBIDDEN)

        /**
         * The user id, email and tokens are discarded. The caller sees only an AUTHENTICATION
         * failure.
         */
        override fun onNeedToConfirmMail(userId: String, email: String, accessToken: String, refreshToken: String) =
            callback.onError(ErrorType.AUTHENTICATION)

        override fun onUserBanned() = callback.onError(ErrorType.BANNED)

        override fun onUserBlocked() = callback.onError(ErrorType.USER_BLOCKED)

        override fun onUserNoLongerExists() = callback.onError(ErrorType.USER_NO_LONGER_EXISTS)
    }

    companion object {
        private const val TAG = "AcknowledgementConfigLoader"
    }
}
