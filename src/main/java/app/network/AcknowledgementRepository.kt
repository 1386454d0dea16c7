/*
 * Connects the acknowledgement and PriteNor screens to RestServices. Each public method checks or
 * forwards its input to one RestServices call and wraps the caller's listener in a private adapter
 * that receives the REST result. Every adapter extends FailureCallbackAdapter, which turns each
 * failure kind into one ErrorType passed to ErrorCallback.onError. Each adapter's onSuccess checks
 * or maps the entities before calling the listener's success method. Create and edit check
 * required fields before any request is sent and throw if one is missing. The get methods map
 * entities and fall back to an UNKNOWN error if mapping throws.
 */
package app.network

import app.errors.ErrorType
import app.mapper.SurveyMapper
import app.support.ErrorLogger
import com.welmelio.guudjob.android.models.Acknowledgement
import com.welmelio.guudjob.android.models.PriteNor
import com.welmelio.guudjob.android.models.RatingDetailConfiguration
import com.welmelio.guudjob.android.models.Survey
import com.welmelio.guudjob.android.restV1.RestServices
import com.welmelio.guudjob.android.restV1.entity.PriteNorConfigurationEntity
import com.welmelio.guudjob.android.restV1.entity.GroupalRecognitionEntity
import com.welmelio.guudjob.android.restV1.entity.InternalRecognitionEntity
import com.welmelio.guudjob.android.restV1.entity.InternalRecognitionSurveyEntity
import com.welmelio.guudjob.android.restV1.entity.RatingDetailConfigurationEntity
import com.welmelio.guudjob.android.restV1.interfaces.IAcknowledgementInterface
import com.welmelio.guudjob.android.restV1.interfaces.ICreateAckInterface
import com.welmelio.guudjob.android.restV1.interfaces.IGroupAckConfigurationInterface
import com.welmelio.guudjob.android.restV1.interfaces.IPriteNorInterface
import com.welmelio.guudjob.android.restV1.mapper.RatingDetailConfigurationMapper
import com.welmelio.guudjob.android.restV1.mapper.RatingMapper
import com.welmelio.guudjob.android.restV1.mapper.RoleEntityMapper

class AcknowledgementRepository {

    /**
     * Arguments are evaluated left to right, so role is checked before reason and comment. For
     * example, with a role present but no reason, this throws "reason is null" and no request is
     * sent. The result arrives through createIdCallback, which passes on only the id.
     */
    @Throws(Exception::class)
    fun editAcknowledgement(
            ratingId: String,
            acknowledgement: Acknowledgement,
            callback: AcknowledgementIdCallback) {

        val restServices = RestServices.getInstance()

        restServices.editAcknowledgement(
                ratingId,
                acknowledgement.profile.id,
                roleMapper.transformToData(acknowledgement.role ?: throw Exception("role is null")),
                acknowledgement.reason?.id ?: throw Exception("reason is null"),
                acknowledgement.comment ?: throw Exception("comment is null"),
                createIdCallback(callback)
        )
    }

    /**
     * The entity is mapped in GetAcknowledgementCallback before the listener sees it, and mapping
     * failures surface as ErrorType.UNKNOWN.
     */
    fun getAcknowledgement(ackId: String, callback: AcknowledgementDetailCallback) {
        RestServices.getInstance().getAcknowledgement(
                ackId,
                GetAcknowledgementCallback(callback)
        )
    }

    /**
     * Same flow as getAcknowledgement, but for group entities mapped to PriteNor.
     */
    fun getPriteNor(ackId: String, callback: PriteNorDetailCallback) {
        RestServices.getInstance().getPriteNor(
                ackId,
                GetPriteNorCallback(callback)
        )
    }

    /**
     * Reports only whether the PriteNor configuration is active, and PriteNorConfigCallbackAdapter
     * reads a missing active flag as false.
     */
    fun getPriteNorConfiguration2(callback: PriteNorConfigCallback) {
        RestServices.getInstance().getPriteNorConfiguration(
                createGroupConfigCallback(callback)
        )
    }

    /**
     * Same field checks and throw order as editAcknowledgement, plus the isPrivate flag. Success
     * goes through CreateAcknowledgementCallbackAdapter, which also reports the survey, the
     * company id and the remaining acknowledgement count.
     */
    @Throws(Exception::class)
    fun createAcknowledgement(acknowledgement: Acknowledgement, callback: CreateAcknowledgementCallback) {
        val restServices = RestServices.getInstance()

        restServices.createAcknowledgement(
                acknowledgement.profile.id,
                roleMapper.transformToData(acknowledgement.role ?: throw Exception("role is null")),
                acknowledgement.reason?.id ?: throw Exception("reason is null"),
                acknowledgement.comment ?: throw Exception("comment is null"),
                acknowledgement.isPrivate,
                createCallback(callback)
        )
    }

    private fun createCallback(callback: CreateAcknowledgementCallback): ICreateAckInterface {
        return CreateAcknowledgementCallbackAdapter(callback)
    }

    private fun createIdCallback(callback: AcknowledgementIdCallback): ICreateAckInterface {
        return CreateAcknowledgementIdCallbackAdapter(callback)
    }

    private fun createGroupConfigCallback(callback: PriteNorConfigCallback): IGroupAckConfigurationInterface {
        return PriteNorConfigCallbackAdapter(callback)
    }

    /**
     * Built on first use, so the mapper is created only when create or edit is first called.
     */
    private val roleMapper by lazy { RoleEntityMapper() }

    /**
     * Read by the two inner adapters; the nested ones have no outer instance and log under their
     * own class names.
     */
    private val logTag = AcknowledgementRepository::class.java.simpleName

    /**
     * Holds the listener for error reporting and maps each failure kind to one ErrorType, so
     * subclasses only add onSuccess.
     */
    private abstract class FailureCallbackAdapter(
            private val callback: ErrorCallback) {
        fun onAuthenticationFailure() {
            callback.onError(ErrorType.AUTHENTICATION)
        }

        fun onForbiddenFailure() {
            callback.onError(ErrorType.FORBIDDEN)
        }

        fun onNetworkFailure() {
            callback.onError(ErrorType.NETWORK)
        }

        /**
         * The exception is not passed on, so every unknown failure becomes ErrorType.UNKNOWN
         * whatever e holds.
         */
        fun onUnknownFailure(e: Exception?) {
            callback.onError(ErrorType.UNKNOWN)
        }

        /**
         * Mail confirmation is reported as an authentication failure, and the user id, email and
         * tokens are dropped.
         */
        fun onNeedToConfirmMail(userId: String, email: String, accessToken: String, refreshToken: String) {
            onAuthenticationFailure()
        }

        fun onUserBanned() {
            callback.onError(ErrorType.BANNED)
        }

        fun onUserNoLongerExists() {
            callback.onError(ErrorType.USER_NO_LONGER_EXISTS)
        }

        fun onUserBlocked() {
            callback.onError(ErrorType.USER_BLOCKED)
        }
    }


    private inner class CreateAcknowledgementCallbackAdapter(
            private val callback: CreateAcknowledgementCallback
    ) : FailureCallbackAdapter(callback), ICreateAckInterface {
        /**
         * Checks run in the order id, main company, company id. The first missing one is logged
         * and reported as UNKNOWN, and onCreated is then not called. A missing acks-left count is
         * only logged and sent as 0. For example, an entity with all ids but no count yields
         * onCreated(id, survey, companyId, 0).
         */
        override fun onSuccess(ack: InternalRecognitionEntity, survey: InternalRecognitionSurveyEntity?) {
            val ackId = ack.getId()
            if (ackId == null) {
                ErrorLogger.logError(logTag, Exception("missing id"))
                callback.onError(ErrorType.UNKNOWN)
                return
            }

            val mainCompany = ack.getMainCompany()
            if (mainCompany == null) {
                ErrorLogger.logError(logTag, Exception("missing main company"))
                callback.onError(ErrorType.UNKNOWN)
                return
            }

            val companyId = mainCompany.id
            if (companyId == null) {
                ErrorLogger.logError(logTag, Exception("missing main company id"))
                callback.onError(ErrorType.UNKNOWN)
                return
            }

            var numbAcksLeft = ack.internalRecognitionsLeft
            if (numbAcksLeft == null) {
                ErrorLogger.logError(logTag, Exception("missing acks left"))
                numbAcksLeft = 0
            }

            callback.onCreated(
                    ackId,
                    SurveyMapper().toSurvey(survey),
                    companyId,
                    numbAcksLeft)
        }
    }

    private class GetAcknowledgementCallback(
            private val detailCallback: AcknowledgementDetailCallback
    ) : FailureCallbackAdapter(detailCallback), IAcknowledgementInterface {
        /**
         * The try also covers the listener call. So an exception thrown inside
         * onAcknowledgementLoaded, or a failed cast of the mapped rating, is logged and reported
         * as UNKNOWN. A null configuration is passed on as null rather than mapped.
         */
        override fun onSuccess(acknowledgement: InternalRecognitionEntity, ratingDetailConfiguration: RatingDetailConfigurationEntity?) {
            try {
                detailCallback.onAcknowledgementLoaded(
                        RatingMapper.transformAcknowledgement(acknowledgement) as Acknowledgement,
                        if (ratingDetailConfiguration==null) null else RatingDetailConfigurationMapper().transform(ratingDetailConfiguration,0))
            } catch (e: Exception) {
                ErrorLogger.logError(GetAcknowledgementCallback::class.java.simpleName, e)
                onUnknownFailure(null)
            }
        }
    }

    private class GetPriteNorCallback(
            private val detailCallback: PriteNorDetailCallback
    ) : FailureCallbackAdapter(detailCallback), IPriteNorInterface {
        /**
         * Mirrors GetAcknowledgementCallback for group entities: mapping, the PriteNor cast and
         * the listener call share one try, and any exception becomes UNKNOWN.
         */
        override fun onSuccess(acknowledgement: GroupalRecognitionEntity, ratingDetailConfiguration: RatingDetailConfigurationEntity?) {
            try {
                detailCallback.onPriteNorLoaded(
                        RatingMapper.transformPriteNor(acknowledgement) as PriteNor,
                        if (ratingDetailConfiguration==null) null else RatingDetailConfigurationMapper().transform(ratingDetailConfiguration,0))
            } catch (e: Exception) {
                ErrorLogger.logError(GetPriteNorCallback::class.java.simpleName, e)
                onUnknownFailure(null)
            }
        }
    }

    private class PriteNorConfigCallbackAdapter(
            private val configCallback: PriteNorConfigCallback
    ) : FailureCallbackAdapter(configCallback), IGroupAckConfigurationInterface {
        override fun onSuccess(configuration: PriteNorConfigurationEntity) {
            val isActive = configuration.active ?: false

            configCallback.onConfigLoaded(isActive)
        }
    }

    private inner class CreateAcknowledgementIdCallbackAdapter(
            private val callback: AcknowledgementIdCallback
    ) : FailureCallbackAdapter(callback), ICreateAckInterface {
        /**
         * Only the id is checked. A missing id is logged and reported as UNKNOWN; otherwise the id
         * alone reaches the listener and the survey argument is ignored.
         */
        override fun onSuccess(ack: InternalRecognitionEntity, survey: InternalRecognitionSurveyEntity?) {
            val ackId = ack.getId()
            if (ackId == null) {
                ErrorLogger.logError(logTag, Exception("missing id"))
                callback.onError(ErrorType.UNKNOWN)
                return
            }

            callback.onSuccess(ackId)
        }
    }

    /**
     * Base of every listener here, and the only method the failure adapters report through.
     */
    open interface ErrorCallback {
        fun onError(type: ErrorType)
    }

    interface AcknowledgementDetailCallback : ErrorCallback {
        fun onAcknowledgementLoaded(acknowledgement: Acknowledgement?, ratingDetailConfiguration: RatingDetailConfiguration?)
    }

    interface PriteNorDetailCallback : ErrorCallback {
        fun onPriteNorLoaded(groupAck: PriteNor?, configuration: RatingDetailConfiguration?)
    }

    interface PriteNorConfigCallback : ErrorCallback {
        fun onConfigLoaded(isActive: Boolean)
    }

    interface AcknowledgementIdCallback : ErrorCallback {
        fun onSuccess(id: String)
    }

    /**
     * numbAcksLeft is 0 both for a real zero and when the entity carried no count.
     */
    interface CreateAcknowledgementCallback : ErrorCallback {
        fun onCreated(ackId: String, survey: Survey?, companyId: String, numbAcksLeft: Int)
    }
}
