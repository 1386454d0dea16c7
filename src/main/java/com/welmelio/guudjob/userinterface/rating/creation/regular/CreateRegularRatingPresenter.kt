/*
 * Drives the form for rating one profile from start to end. Construction starts the configuration
 * request, and its reply either opens the form or first fetches the user's earlier rating. That
 * earlier rating's id turns a later send into an update instead of a new rating. The screen calls
 * rate, onTermsConfirmed and onPrivacyAnswered in that order. submit stores the reply so that
 * onReturnedFromActivity can step through the screens that follow, and every change of step goes
 * through setState, which keeps viewState even while no screen is attached.
 */
package com.welmelio.guudjob.userinterface.rating.creation.regular

import android.content.Context
import android.location.Location
import app.network.ProfileRequests
import app.network.RatingApi
import app.rating5.PresenterCallback
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.ExternalRatingProvider
import com.welmelio.guudjob.android.models.RatingDetailConfiguration
import com.welmelio.guudjob.android.models.RegularRating
import com.welmelio.guudjob.android.models.RegularRatingConfiguration
import com.welmelio.guudjob.android.models.RegularRatingMode
import com.welmelio.guudjob.android.models.Survey
import com.welmelio.guudjob.android.restV1.entity.SimpleRatingEntity
import com.welmelio.guudjob.userinterface.common.presenter.BasePresenter
import com.welmelio.guudjob.userinterface.rating.creation.regular.RegularRatingState.LoadingState
import com.welmelio.guudjob.userinterface.rating.creation.regular.RegularRatingState.StartState
import com.welmelio.guudjob.userinterface.rating.creation.regular.RegularRatingState.SubmittingState

/**
 * Presenter of a regular rating of one profile. It loads the rating configuration, and the
 * user's earlier rating of the profile when there is one, checks and sends the rating, then walks
 * the screens after it with RegularRatingStateMachine. A rating value above 0 given at creation
 * replaces the earlier rating's value.
 */
class CreateRegularRatingPresenter @JvmOverloads constructor(
    context: Context,
    private val profileId: String,
    private val initialValue: Int = 0
) : BasePresenter(context) {

    /**
     * Picks the step that follows a sent rating; it is only consulted once submitted is set.
     */
    private val stateMachine = RegularRatingStateMachine()
    /**
     * The draft being edited; its value starts at initialValue, so 0 means no value chosen yet.
     */
    private val rating = RegularRating().apply { value = initialValue.toDouble() }
    /**
     * The rating returned by the server; null until a send succeeds, and the source of the id,
     * score and provider read afterwards.
     */
    private var submitted: RegularRating? = null
    private var survey: Survey? = null

    var configuration: RegularRatingConfiguration? = null
        private set

    var viewState: RegularRatingState = LoadingState()
        private set

    /**
     * Null while no screen is attached; every call on it is then skipped.
     */
    private val fragment: CreateRegularRatingFragment?
        get() = view as CreateRegularRatingFragment?

    init {
        // The request goes out as soon as the presenter exists, before any screen attaches.
        ProfileRequests().getRegularRatingConfiguration(profileId, ConfigurationCallback(this))
    }

    private fun setState(state: RegularRatingState) {
        viewState = state
        // Without a screen the step is only recorded in viewState.
        fragment?.let { state.apply(it) }
    }

    /**
     * The id is set only by onPreviousRatingLoaded, so this is true only after an earlier rating
     * was fetched.
     */
    private fun isRerating() = !rating.id.isNullOrEmpty()

    fun getProfileName(): String = configuration?.profile?.user?.fullName ?: ""

    fun getQuestionName(): String = configuration?.profile?.user?.name ?: ""

    fun getRateButtonText(): String = context.getString(
        if (isRerating()) R.string.create_regular_rating_rerate_button else R.string.create_regular_rating_rate_button
    )

    fun getComment(): String = rating.comment ?: ""

    fun setComment(comment: String) {
        rating.comment = comment
    }

    fun getRatingValue(): Double = rating.value

    fun setRatingValue(value: Double) {
        rating.value = value
    }

    fun getRatingId(): String? = submitted?.id

    fun getScore(): Double = submitted?.earnedPoints ?: 0.0

    fun getExternalRatingProvider(): ExternalRatingProvider? = submitted?.externalRatingProvider

    /**
     * A device with no known position yet gives null, and the rating is then sent without coordinates.
     */
    fun setLocation(location: Location?) {
        rating.latitude = location?.latitude
        rating.longitude = location?.longitude
    }

    /**
     * The rating is then sent without coordinates.
     */
    fun onLocationPermissionDenied() {
        rating.latitude = null
        rating.longitude = null
    }

    fun onLocationUnavailable() {
        fragment?.showPlayServicesError()
    }

    /**
     * Checks come first, in order: a chosen value, then the comment length; the user then
     * confirms sending.
     */
    fun rate() {
        val fragment = fragment ?: return
        fragment.hideKeyboard()
        when {
            // A value of 0, kept when neither initialValue nor an earlier rating gave one, fails
            // here until setRatingValue sets a positive value.
            rating.value <= 0 -> fragment.showToast(context.getString(R.string.global_rating_error_select_a_rating))
            // The comment is measured after null becomes empty text, so a missing comment fails
            // whenever the minimum is above zero.
            getComment().length < context.resources.getInteger(R.integer.min_length_comment) ->
                fragment.showCommentTooShortError()
            else -> fragment.showConfirmTerms()
        }
    }

    /**
     * The configuration's mode decides the privacy; only USER_CHOOSES asks, and the rating is sent
     * once answered.
     */
    fun onTermsConfirmed() {
        // Before the configuration loads there is no mode, and confirming does nothing.
        val mode = configuration?.ratingMode ?: return
        when (mode) {
            RegularRatingMode.USER_CHOOSES -> fragment?.ensurePrivacyDialog()
            RegularRatingMode.ALWAYS_PUBLIC -> submit(false)
            RegularRatingMode.ALWAYS_PRIVATE -> submit(true)
            // Low values stay private: a value of 2.0 is sent privately, while 2.5 or 3.0 is sent
            // publicly.
            RegularRatingMode.NEGATIVE_PRIVATE -> submit(rating.value <= 2)
        }
    }

    fun onPrivacyAnswered(private: Boolean) {
        submit(private)
    }

    private fun submit(private: Boolean) {
        rating.isPrivate = private
        if (private) {
            fragment?.checkPrivateRating()
        }
        setState(SubmittingState())
        if (isRerating()) {
            RatingApi().updateRegularRating(rating, SubmitCallback(this))
        } else {
            // A new rating is tied to the profile id; an update goes by the rating's own id.
            RatingApi().createRegularRating(profileId, rating, SubmitCallback(this))
        }
    }

    /**
     * A failed load leaves nothing to rate, so the screen closes with the error dialog.
     */
    fun onErrorDialogDismissed() {
        if (configuration == null) {
            fragment?.finish()
        }
    }

    /**
     * Every screen opened after sending reports back here, and the flow moves one step on.
     */
    fun onReturnedFromActivity() {
        // Returns before any send has succeeded are ignored.
        val submitted = submitted ?: return
        // The next step is derived from the current one, so each return advances from where the
        // flow last stood.
        setState(stateMachine.nextState(viewState, submitted, survey))
    }

    private fun onConfigurationLoaded(configuration: RegularRatingConfiguration) {
        this.configuration = configuration
        // A non-empty id means the user already rated this profile, and the earlier rating is
        // loaded before the form is shown.
        val previousId = configuration.profile.externalRating?.currentUserRatingId
        if (previousId.isNullOrEmpty()) {
            setState(StartState())
        } else {
            RatingApi().getEditRating2(previousId, EditRatingCallback(this))
        }
    }

    private fun onPreviousRatingLoaded(previous: SimpleRatingEntity) {
        rating.id = previous.id
        rating.comment = previous.comment
        // A positive initialValue wins. Created with 4 over an earlier 2, the value stays 4;
        // created with 0, it becomes 2, or 0.0 when the earlier value is null.
        if (initialValue <= 0) {
            rating.value = previous.value ?: 0.0
        }
        setState(StartState())
    }

    private fun onRatingSubmitted(submitted: RegularRating, survey: Survey?) {
        this.submitted = submitted
        this.survey = survey
        // The walk restarts from StartState here, whatever step was current during the send.
        setState(stateMachine.nextState(StartState(), submitted, survey))
    }

    private fun onMaxRatingsExceeded() {
        // If this comes while the earlier rating is being fetched, its id is never set, so a later
        // send creates a new rating.
        setState(StartState())
        fragment?.showMaxRatingsError()
    }

    /**
     * Failures while sending return to the form; the dialog tells what happened.
     */
    override fun onNetworkFailure() {
        // Without a configuration the screen stays in loading, and dismissing the error dialog
        // then closes it through onErrorDialogDismissed.
        setState(if (configuration == null) LoadingState() else StartState())
        fragment?.showNetworkError()
    }

    override fun onError() {
        setState(if (configuration == null) LoadingState() else StartState())
        fragment?.showGenericError()
    }

    /**
     * Each callback resolves the presenter through presenterRef and drops the reply when that
     * yields nothing or another type.
     */
    private class ConfigurationCallback(presenter: CreateRegularRatingPresenter) :
        PresenterCallback(presenter), ProfileRequests.RegularRatingCallback {
        override fun onRegularRatingLoaded(regularRatingConfiguration: RegularRatingConfiguration) {
            (presenterRef().get() as? CreateRegularRatingPresenter)?.onConfigurationLoaded(regularRatingConfiguration)
        }
    }

    private class EditRatingCallback(presenter: CreateRegularRatingPresenter) :
        PresenterCallback(presenter), RatingApi.EditRatingListener {
        override fun onSuccess(simpleRating: SimpleRatingEntity) {
            (presenterRef().get() as? CreateRegularRatingPresenter)?.onPreviousRatingLoaded(simpleRating)
        }

        override fun onMaxNumberOfRatingsExceeded2() {
            (presenterRef().get() as? CreateRegularRatingPresenter)?.onMaxRatingsExceeded()
        }
    }

    private class SubmitCallback(presenter: CreateRegularRatingPresenter) :
        PresenterCallback(presenter), RatingApi.RegularRatingListener {
        override fun onRegularRatingLoaded(
            regularRating: RegularRating,
            survey: Survey?,
            ratingDetailConfiguration: RatingDetailConfiguration?
        ) {
            (presenterRef().get() as? CreateRegularRatingPresenter)?.onRatingSubmitted(regularRating, survey)
        }

        override fun onMaxNumberOfRatingsExceeded2() {
            (presenterRef().get() as? CreateRegularRatingPresenter)?.onMaxRatingsExceeded()
        }
    }
}
