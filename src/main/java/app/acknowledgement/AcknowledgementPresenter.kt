package app.acknowledgement

import app.analytics.Analytics
import app.errors.ErrorType
import app.network.AcknowledgementConfigLoader
import app.network.AcknowledgementConfigLoader.ConfigurationCallback
import app.network.AcknowledgementRepository
import app.network.AcknowledgementRepository.AcknowledgementIdCallback
import app.network.AcknowledgementRepository.CreateAcknowledgementCallback
import app.network.AcknowledgementRepository.PriteNorConfigCallback
import app.roles.model.Role2
import app.roles.RoleMapper
import app.support.ErrorLogger
import com.welmelio.guudjob.android.models.Acknowledgement
import com.welmelio.guudjob.android.models.AcknowledgementReason
import com.welmelio.guudjob.android.models.CreateAcknowledgementConfiguration
import com.welmelio.guudjob.android.models.Survey
import ui.presenter.Presenter
import ui.presenter.ProgressShownState

/**
 * Without ratingId a new acknowledgement is created; with one the existing rating is edited.
 */
class AcknowledgementPresenter(
    profileId: String, private val ratingId: String?,
    private val minCommentLength: Int, val metricsSender: Analytics
) :
    Presenter() {

    private val logTag: String by lazy { javaClass.simpleName }
    private var acknowledgement: Acknowledgement? = null
    private var configuration: CreateAcknowledgementConfiguration? = null
    private var mainCompanyId: String? = null
    private var ratingCount = 0
    private var loading = false
    private val configSource: AcknowledgementConfigLoader by lazy { AcknowledgementConfigLoader() }
    private val acknowledgementRepository: AcknowledgementRepository by lazy { AcknowledgementRepository() }

    /**
     * Both requests start immediately from construction while progress is shown; whichever
     * callback finishes last decides the visible ContentScreen or RatingTypeScreen.
     */
    init {
        setState(ProgressShownState())

        //load config
        loadConfiguration(profileId)

        //create rating state
        observeRatingState()
    }

    /**
     * created new acknowledgement and record its status
     */
    @Suppress("TooGenericExceptionCaught")
    private fun createAcknowledgement() {
        try {
            // Nothing is sent until the configuration has loaded and built the acknowledgement.
            acknowledgement?.let {
                acknowledgementRepository.createAcknowledgement(it, submitListener)
            }
        } catch (exception: Exception) {
            ErrorLogger.instance.logError(AcknowledgementPresenter::class.java.simpleName, exception)
            showError(ErrorType.UNKNOWN)
        }
    }

    /**
     * post update of an acknowledgement and record its status
     */
    @Suppress("TooGenericExceptionCaught")
    private fun updateAcknowledgement() {
        try {
            acknowledgement?.let {
                // Only reached from submit when ratingId is non-null, so the assertion holds.
                acknowledgementRepository.editAcknowledgement(ratingId!!, it, createListener)
            }
        } catch (exception: Exception) {
            ErrorLogger.instance.logError(AcknowledgementPresenter::class.java.simpleName, exception)
            showError(ErrorType.UNKNOWN)
        }
    }

    private val submitListener = object : CreateAcknowledgementCallback {
        override fun onError(type: ErrorType) {
            showError(type)
        }

        // The company id and rating count are kept before switching state so the survey screen can
        // read them.
        override fun onCreated(ratingId: String, survey: Survey?, mainCompanyId: String, ratingCount: Int) {
            setMainCompanyId(mainCompanyId)
            setRatingCount(ratingCount)
            metricsSender.trackEvent("user_internal_recognition", "rate")
            setState(SurveyScreen(ratingId, survey))
        }
    }

    private val createListener = object : AcknowledgementIdCallback {
        override fun onError(type: ErrorType) {
            showError(type)
        }

        override fun onSuccess(ratingId: String) {
            // An edit returns no survey, so the survey screen gets null.
            setState(SurveyScreen(ratingId, null))
        }
    }

    /**
     * Observe group configuration for determining if rating will be private or not
     */
    @Suppress("TooGenericExceptionCaught")
    private fun observeRatingState() {
        try {
            acknowledgementRepository.getPriteNorConfiguration2(object : PriteNorConfigCallback {
                override fun onError(type: ErrorType) {
                    setLoading(false)
                    if (acknowledgement != null) {
                        setState(ContentScreen())
                    }
                }

                override fun onConfigLoaded(privateRating: Boolean) {
                    // The loading flag here holds whether the group rating is private, not a
                    // progress indicator.
                    setLoading(privateRating)
                    if (acknowledgement != null) {
                        setState(ContentScreen())
                    }
                }
            })
        } catch (exception: Exception) {
            ErrorLogger.instance.logError(AcknowledgementPresenter::class.java.simpleName, exception)
            showError(ErrorType.UNKNOWN)
        }
    }

    private fun loadConfiguration(profileId: String) {
        configSource.load(profileId, object : ConfigurationCallback {
            override fun onError(type: ErrorType) {
                setState(RatingTypeScreen(type))
            }

            override fun onLoaded(configuration: CreateAcknowledgementConfiguration) {
                setConfiguration(configuration)
                // Creates the acknowledgement with the configured badge; every later setter is a
                // no-op until this runs.
                setAcknowledgement(Acknowledgement(configuration.badgeUrl))
                // Safe to assert non-null because it was set on the previous line.
                getAcknowledgement()!!.profile = configuration.profile
                setState(ContentScreen())
            }
        })
    }

    /**
     * set the private state of the rating
     * @param isPrivate: rating is private or not
     */
    fun setRatingPrivate(isPrivate: Boolean) {
        acknowledgement?.setPrivate(isPrivate)
    }

    //RATING METHODS

    /**
     * jump of the ViewState for restoration purposes, view identify to restore and obtain this empty
     * state as the new ViewState
     */
    fun refreshView() {
        setState(ContentScreen())
    }

    /**
     * validate comment and reason and determine if it can be submitted or not
     */
    fun validateAndSubmit() {

        // Checks run in order, so only the first missing item is reported: reason, then role, then
        // comment length. For example, with minCommentLength 10, a comment of 9 characters is
        // rejected.
        when {
            acknowledgement?.reason == null -> viewCallbacks?.showReasonRequired()
            acknowledgement?.role == null -> viewCallbacks?.showRoleRequired()
            acknowledgement?.comment.isNullOrBlank() || (acknowledgement?.comment?.length ?: 0) < minCommentLength ->
                viewCallbacks?.showCommentTooShort()
            else -> viewCallbacks?.showReadyToSubmit()
        }
    }

    /**
     * set given reason value
     */
    fun setReason(reason: AcknowledgementReason?) {
        // A null reason leaves any earlier choice unchanged.
        if (reason != null) {
            acknowledgement?.reason = reason
        }
    }

    @Suppress("TooGenericExceptionCaught")
    fun setRole(role: Role2) {
        try {
            // A role that fails to map is logged and leaves the previous role in place.
            acknowledgement?.role = RoleMapper().toRole(role)
        } catch (exception: Exception) {
            ErrorLogger.instance.logError(logTag, exception)
        }
    }

    /**
     * set the ratings count given to the company
     */
    fun setRatingCount(ratingCount: Int) {
        this.ratingCount = ratingCount
    }

    fun getRatingCount(): Int {
        return ratingCount
    }

    /**
     * Set the configuration params obtained from server for guard them and use them
     */
    fun setConfiguration(configuration: CreateAcknowledgementConfiguration?) {
        this.configuration = configuration
    }

    fun getConfiguration(): CreateAcknowledgementConfiguration? {
        return configuration
    }

    /**
     * persist the main company relevance when the rating submit was successful
     */
    fun setMainCompanyId(companyId: String?) {
        this.mainCompanyId = companyId
    }

    fun getMainCompanyId(): String? {
        return mainCompanyId
    }

    /**
     * set the acknowledgement that will triggered ratings operations
     */
    fun setAcknowledgement(acknowledgement: Acknowledgement?) {
        this.acknowledgement = acknowledgement
    }

    fun getAcknowledgement(): Acknowledgement? {
        return acknowledgement
    }

    /**
     * set visibility of the loading screen
     */
    fun setLoading(isPrivate: Boolean) {
        loading = isPrivate
    }

    /**
     * return true if the view is on loading state and false otherwise
     */
    fun isLoading(): Boolean {
        return loading
    }

    /**
     * return true unless the progress state is shown
     */
    fun isInLoadingState(): Boolean {
        // Despite the name this is true whenever the progress state is not showing.
        return state !is ProgressShownState
    }

    /**
     * set the comment of the acknowledgement
     */
    fun setComment(newComment: String) {
        acknowledgement?.comment = newComment
    }

    /**
     * submit the given rating to server for persistence. [Update || Create]
     */
    fun submit() {
        // Progress is shown first; each callback then replaces it with a survey or error state.
        setState(ProgressShownState())
        if (ratingId == null) {
            createAcknowledgement()
        } else {
            updateAcknowledgement()
        }
    }

    private fun showError(type: ErrorType) {
        setState(RatingTypeScreen(type))
    }

    private val viewCallbacks: AcknowledgementView?
        get() = view as? AcknowledgementView

}
