/*
 * Holds the rating screen's user input in uiData, its flow state in state, and one-off outcomes in
 * events. submit validates the input, sets SubmittingState and hands the network call to a
 * subclass through sendRating. The REST layer then answers through the ICreateOpenRatingInterface
 * callbacks. onSuccess stores a ResultData and advances the flow through RatingStateReducer. Every
 * other callback resets the state to LoadingState and emits a matching event. refresh advances the
 * flow again from the stored result.
 */
package app.rating6

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.Analytics
import app.livedata.SingleLiveEvent
import com.welmelio.guudjob.android.models.ExternalRatingProvider
import com.welmelio.guudjob.android.models.Question
import com.welmelio.guudjob.android.restV1.RestServices
import com.welmelio.guudjob.android.restV1.entity.OpenRatingEntity
import com.welmelio.guudjob.android.restV1.interfaces.ICreateOpenRatingInterface
import com.welmelio.guudjob.android.restV1.mapper.RatingMapper
import com.welmelio.guudjob.userinterface.rating.creation.open.Validator

abstract class RatingViewModel(
        private val validator: Validator = Validator()
) : ViewModel(), ICreateOpenRatingInterface {

    data class UIData(
            val userName: String? = null,
            val rating: Int? = null
    )

    data class ResultData(
            val ratingId: String,
            val questions: List<Question>?,
            val points: Double?,
            val externalProvider: ExternalRatingProvider?,
            val showCreateProfile: Boolean
    )

    /**
     * Assigned in onSuccess. Reading it earlier, for example through refresh, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var result: ResultData
    /**
     * Optional pair of doubles sent along with the rating. Null is allowed and is passed on as is.
     */
    private var coordinates: Pair<Double, Double>? = null
    private val analytics by lazy { Analytics() }
    private val uiData = MutableLiveData<UIData>()
    private val restServices: RestServices = RestServices.getInstance()
    private val state = MutableLiveData<RatingState>()
    private val events = SingleLiveEvent<RatingEvent>()
    private val reducer = RatingStateReducer()

    /**
     * Seeds both LiveData values so that the !! reads of state.value and uiData.value have a value
     * from the start.
     */
    init {
        uiData.value = UIData()
        state.value = LoadingState()
    }

    fun getEvents(): LiveData<RatingEvent> {
        return events
    }

    fun getCoordinates(): Pair<Double, Double>? {
        return coordinates
    }

    /**
     * Exposed as mutable so the screen can write the user name and rating that submit later reads.
     */
    fun getUiData(): MutableLiveData<UIData> {
        return uiData
    }

    fun getState(): LiveData<RatingState> {
        return state
    }

    private fun reduceState() {
        // The reducer throws for LoadingState or FinishedState input. This therefore only works
        // after a submission has moved the state to SubmittingState or a later step.
        state.value = reducer.reduce(state.value!!, uiData.value!!, result)
    }

    fun refresh() {
        reduceState()
    }

    fun setCoordinates(coordinates: Pair<Double, Double>?) {
        this.coordinates = coordinates
    }

    @Throws(Exception::class)
    fun submit(comment: String) {
        // Validation runs before the state changes, so a thrown exception leaves the state as it
        // was. The !! reads below still throw if userName or rating is null.
        validator.validate(comment, uiData.value?.rating)
        state.value = SubmittingState()
        sendRating(restServices, uiData.value!!.userName!!, uiData.value!!.rating!!, comment, coordinates)
    }

    abstract fun sendRating(
            restServices: RestServices,
            userName: String,
            rating: Int,
            comment: String,
            coordinates: Pair<Double, Double>?
    )

    override fun onAuthenticationFailure() {
        // Each failure callback first resets the state, then emits exactly one event for the
        // screen to react to.
        state.value = LoadingState()
        events.setValue(AuthenticationFailedEvent())
    }

    override fun onForbiddenFailure() {
        state.value = LoadingState()
        events.setValue(ForbiddenEvent())
    }

    override fun onMaxNumberOfRatingsExceeded() {
        state.value = LoadingState()
        events.setValue(MaxRatingsExceededEvent())
    }

    override fun onNeedToConfirmMail(userId: String, email: String, accessToken: String, refreshToken: String) {
        state.value = LoadingState()
        events.setValue(ConfirmMailEvent(email))
    }

    override fun onNetworkFailure() {
        state.value = LoadingState()
        events.setValue(NetworkFailureEvent())
    }

    override fun onSuccess(rating: OpenRatingEntity) {
        analytics.logEvent("void_rate", "rate")
        val openRating = RatingMapper.transformOpenRating(rating)
        // The result is stored before reducing because reduceState reads this field. From
        // SubmittingState, the reducer then picks questions, provider or user-name rating.
        result = ResultData(openRating.id, openRating.extraQuestions, openRating.earnedPoints,
                openRating.externalRatingProvider, openRating.canShowCreateProfile())
        reduceState()
    }

    override fun onUnknownFailure(exception: Exception?) {
        state.value = LoadingState()
        events.setValue(UnknownFailureEvent())
    }

    override fun onUserBanned() {
        state.value = LoadingState()
        events.setValue(UserBannedEvent())
    }

    override fun onUserBlocked() {
        state.value = LoadingState()
        events.setValue(UserBlockedEvent())
    }

    override fun onUserNoLongerExists() {
        state.value = LoadingState()
        events.setValue(UserNoLongerExistsEvent())
    }
}
