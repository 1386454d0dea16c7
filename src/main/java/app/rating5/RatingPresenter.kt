/*
 * Drives the internal rating screen for one profile. Construction maps the initial rate item into
 * the rating's value and requests the configuration. Callback classes then feed results back
 * through onConfigurationLoaded, onExistingRatingLoaded and the submit handlers. Each UI state is
 * wrapped in a FragmentAction held in pendingAction. That action runs at once if a fragment is
 * attached and runs again in attachView, so a view attached later still gets the latest state.
 * Most members read the lateinit configuration, so they require onConfigurationLoaded to have run
 * first.
 */
package app.rating5

import android.content.Context
import android.text.TextUtils
import app.analytics.Analytics
import app.roles.model.Role2
import app.network.ProfileRequests
import app.network.RatingApi
import app.rating.RateItem
import app.rating.RoleLabels
import app.roles.RoleMapper
import app.support.ErrorLogger
import app.support.RatingMapper2
import com.guudjob.aconnect.R
import com.welmelio.guudjob.Guudjob
import com.welmelio.guudjob.android.models.InternalRating
import com.welmelio.guudjob.android.models.InternalRatingConfiguration
import com.welmelio.guudjob.android.models.InternalRatingMode
import com.welmelio.guudjob.android.models.StandardInternalRating
import com.welmelio.guudjob.userinterface.common.presenter.BasePresenter
import com.welmelio.guudjob.userinterface.common.presenter.OldPresenterFragment

class RatingPresenter(
        private val profileId: String,
        initialValue: RateItem = RateItem.NONE,
        ctx: Context = Guudjob.getInstance()
) : BasePresenter(ctx) {

    private val logTag by lazy { this.javaClass.simpleName }

    /**
     * Created on first use through AnalyticsFactory, which builds a new Analytics instance.
     */
    private val analytics by lazy(AnalyticsFactory)

    /**
     * Assigned only in onRatingSubmitted; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mainCompanyId: String
    private lateinit var configuration: InternalRatingConfiguration
    /**
     * Set to "rate" or "rerate" in onConfigurationLoaded and sent as the analytics action after a
     * successful submit.
     */
    private lateinit var submitEventAction: String
    /**
     * Only the latest action is kept; setPendingAction replaces it and attachView replays it.
     */
    private var pendingAction: FragmentAction = DisableInputAction()
    private var rating: InternalRating = StandardInternalRating()

    /**
     * Null while no view is attached, which is why every view call here uses ?.
     */
    private val fragment: CreateInternalRatingFragment?
        get() = view as CreateInternalRatingFragment?

    val privacyMessage by lazy {
        // Computed once on first read, so a configuration loaded later does not change it; every
        // mode but the two private ones gives an empty string.
        when (configuration.ratingMode) {
            InternalRatingMode.NEGATIVE_PRIVATE -> context.getString(R.string.create_internal_rating_privacy_message_negative_private)
            InternalRatingMode.ALWAYS_PRIVATE -> context.getString(R.string.create_internal_rating_privacy_message_all_negative)
            else -> ""
        }
    }

    /**
     * Passed to ShowProfileAction as its showPrivacyMessage flag.
     */
    private val isRatingModeFixed: Boolean
        get() = configuration.ratingMode != InternalRatingMode.USER_CHOOSES

    /**
     * Built once from the profile user's name; the !! throws if the user or the name is null.
     */
    private val roles: List<Role2> by lazy {
        RoleLabels(context.resources).getRoles(configuration.profile.user?.name!!)
    }

    /**
     * Sets the value before the configuration request is sent, so ShowProfileAction later shows
     * the initial rating.
     */
    init {
        rating.value = RatingMapper2.toValue(initialValue)
        loadConfiguration()
    }

    private object AnalyticsFactory : Function0<Analytics> {
        override fun invoke(): Analytics {
            return Analytics()
        }
    }

    /**
     * A mode matching none of the three branches leaves the privacy flag untouched.
     */
    private fun applyRatingMode(rating: Double) {
        if (configuration.ratingMode === InternalRatingMode.NEGATIVE_PRIVATE) {
            applyNegativeRating(rating)
        } else if (configuration.ratingMode === InternalRatingMode.ALWAYS_PRIVATE) {
            setPrivate(true)
        } else if (configuration.ratingMode === InternalRatingMode.USER_CHOOSES) {
            applyUserChoice(rating)
        }
    }

    private fun applyNegativeRating(rating: Double) {
        // The range is inclusive, so 1.0 and 2.0 are private, while 0.0 and 3.0 are public.
        setPrivate(rating in 1.0..2.0)
    }

    private fun applyUserChoice(rating: Double) {
        // A value from 0 to 2 is made private without asking; for example, 4.0 opens the privacy
        // dialog instead.
        if (rating >= 0 && rating <= 2) {
            setPrivate(true)
        } else {
            fragment?.showPrivacyDialog()
        }
    }

    /**
     * Stores the action first so that attachView can replay it if no fragment is attached yet.
     */
    private fun setPendingAction(value: FragmentAction) {
        pendingAction = value
        dispatchPendingAction()
    }

    private fun dispatchPendingAction() {
        fragment?.let { pendingAction.perform(it) }
    }

    private fun loadConfiguration() {
        // Sets loading before the request; ShowProfileAction clears it again once the
        // configuration arrives.
        setPendingAction(EnableInputAction())
        val profileRequests = ProfileRequests()
        profileRequests.getInternalRatingConfiguration2(profileId, ConfigCallback(this))
    }

    fun setComment(comment: String) {
        rating.comment = comment
        fragment?.clearCommentError()
    }

    fun submit() {
        setPendingAction(EnableInputAction())
        // An empty or null id means the rating has not been saved yet, so it is created; otherwise
        // the existing one is updated.
        if (TextUtils.isEmpty(rating.id)) {
            val api = RatingApi()
            api.createInternalRating2(profileId, rating, SubmitCallback(this))
        } else {
            val api = RatingApi()
            api.updateInternalRating(rating, SubmitCallback(this))
        }
    }

    fun onSubmitNetworkFailure() {
        // Replaces the loading action so the profile view returns with loading cleared, keeping
        // the user's input.
        setPendingAction(ShowProfileAction(configuration.profile, rating, isRatingModeFixed))
        fragment?.showNetworkError()
    }

    fun onSubmitFailure() {
        setPendingAction(ShowProfileAction(configuration.profile, rating, isRatingModeFixed))
        fragment?.showGenericError()
    }

    fun onRatingSubmitted(rating: InternalRating, mainCompanyId: String) {
        this.mainCompanyId = mainCompanyId
        // Relies on submitEventAction, which onConfigurationLoaded has set by this point.
        analytics.trackEvent("user_internal", submitEventAction)
        // The parameter shadows the field, so the presenter's own rating is not replaced; no extra
        // questions leads to success, otherwise the questions screen opens.
        setPendingAction(if (rating.extraQuestions.isEmpty()) ShowRatingFormAction() else ShowExtraQuestionsAction(rating))
    }

    fun dismissFragment() {
        setPendingAction(DismissAction())
    }

    fun closeFragment() {
        setPendingAction(CloseAction())
    }

    fun onExistingRatingLoaded(rating: InternalRating) {
        // After this, rating.id is non-empty, so submit takes the update path.
        this.rating = rating
        setPendingAction(ShowProfileAction(configuration.profile, rating, isRatingModeFixed))
        applyRatingMode(rating.value)
    }

    fun onConfigurationLoaded(configuration: InternalRatingConfiguration) {
        this.configuration = configuration
        // A null or empty id means the user has no earlier rating for this profile.
        val previousId = configuration.profile.internalRating?.currentUserRatingId
        if (TextUtils.isEmpty(previousId)) {
            submitEventAction = "rate"
            setPendingAction(ShowProfileAction(configuration.profile, rating, isRatingModeFixed))
            applyRatingMode(rating.value)
        } else {
            submitEventAction = "rerate"
            // RerateCallback passes the fetched rating to onExistingRatingLoaded, which shows the
            // profile.
            RatingApi().getInternalRating2(previousId, RerateCallback(this))
        }
    }

    fun setPrivate(private: Boolean) {
        rating.isPrivate = private
        // Needs the configuration for the profile, so it must not run before
        // onConfigurationLoaded.
        fragment?.showRating(rating, configuration.profile)
    }

    fun showRatingForm() {
        setPendingAction(ShowRatingFormAction())
    }

    fun setRatingValue(item: RateItem) {
        rating.value = RatingMapper2.toValue(item)
        // This can already call showRating through setPrivate, so the view may be redrawn twice.
        applyRatingMode(rating.value)
        fragment?.showRating(rating, configuration.profile)
    }

    fun setRole(itemIndex: Int) {
        // An index out of range, or a mapping exception, is only logged, and the role keeps its
        // previous value.
        if (roles.size > itemIndex) {
            try {
                rating.role = RoleMapper().toRole(roles[itemIndex])
            } catch (e: Exception) {
                ErrorLogger.logError(logTag, Exception("this cannot happen"))
            }
        } else {
            ErrorLogger.logError(logTag, Exception("this cannot happen"))
        }
    }

    fun refreshRatingView() {
        setPendingAction(ShowProfileAction(configuration.profile, rating, isRatingModeFixed))
        fragment?.showMaxRatingsExceeded()
    }

    override fun attachView(fragment: OldPresenterFragment) {
        super.attachView(fragment)
        // Replays the stored action so a newly attached fragment catches up with the current
        // state.
        dispatchPendingAction()
    }

    fun getRoleNames(): List<String> {
        return roles.map { it.name }
    }

    fun validateRating() {
        val commentLen = context.resources.getInteger(R.integer.min_length_comment)
        // Checks run in order and only the first failure is reported; for example, value 3 with no
        // role shows the role error even if the comment is too short.
        when {
            rating.value <= 0 -> fragment?.showNoRatingError()
            rating.role == null -> fragment?.showRoleError()
            rating.comment.length < commentLen -> fragment?.showCommentError(commentLen)
            else -> fragment?.showConfirmationDialog()
        }
    }
}
