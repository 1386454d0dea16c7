/*
 * Writes analytics events to the debug log, one line per event. Each public method names an event
 * and passes its properties to track, which puts the user id, withLocation and loading values in
 * front. The setters and reset change those values for later events. getInstance returns one
 * lazily made shared instance, while each new Analytics() keeps its own state.
 */
package app.analytics

import android.util.Log
import com.guudjob.aconnect.BuildConfig
import com.welmelio.guudjob.android.models.User

/**
 * In-app analytics: every event is written to the debug log together with the current user id and
 * the properties set on this instance. Nothing is sent anywhere.
 */
class Analytics {

    private var enabled = true
    private var userId: String? = null
    private var withLocation: Boolean? = null
    private var loading: Boolean? = null

    private fun track(event: String, vararg properties: Pair<String, Any?>) {
        // Nothing is logged while disabled or in a non-debug build.
        if (!enabled || !BuildConfig.DEBUG) return
        // Unset state values are left out, but event properties are written even when null. For
        // example, user "u1" with loading false and trackContact("mail") logs "contact {user=u1,
        // loading=false, channel=mail}".
        val state = listOf("user" to userId, "withLocation" to withLocation, "loading" to loading)
            .filter { it.second != null }
        val text = (state + properties).joinToString { "${it.first}=${it.second}" }
        Log.d(TAG, "$event {$text}")
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun setUserId(userId: String) {
        this.userId = userId
    }

    fun setWithLocation(withLocation: Boolean) {
        this.withLocation = withLocation
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    /**
     * Forgets the user and the properties, as at a fresh start.
     */
    fun reset() {
        // Only these values are cleared; enabled keeps its setting.
        userId = null
        withLocation = null
        loading = null
    }

    fun identifyUser(user: User) {
        // The id is set before tracking, so the identify line already carries it.
        userId = user.id
        track("identify", "premium" to user.isPremium)
    }

    fun trackAppStart() = track("app_start")

    fun trackEvent(category: String, action: String) = track(category, "action" to action)

    fun logEvent(category: String, action: String) = track(category, "action" to action)

    fun trackScreenView() = track("screen_view")

    fun trackProfileView() = track("profile_view")

    fun trackEditProfile() = track("edit_profile")

    fun trackEditUser() = track("edit_user")

    fun trackContact(channel: String) = track("contact", "channel" to channel)

    fun trackShare(target: String) = track("share", "target" to target)

    fun trackShareClick() = track("share_click")

    fun trackShareRatingShown() = track("share_rating_shown")

    fun trackShareRatingAccepted() = track("share_rating_accepted")

    fun trackRate() = track("rate")

    fun trackInternalRate() = track("internal_rate")

    fun trackAcknowledge() = track("acknowledge")

    fun trackAck() = track("ack_sent")

    fun trackAskForRatings() = track("ask_for_ratings")

    fun trackAskForRatingsOpened() = track("ask_for_ratings_opened")

    fun trackInvite() = track("invite")

    fun trackInvitationSent(type: String) = track("invitation_sent", "type" to type)

    fun trackSurvey() = track("survey")

    fun trackPerformance() = track("performance")

    fun trackRatingCreated() = track("rating_created")

    fun trackOpenRatingTap(fromSearch: Boolean) = track("open_rating_tap", "fromSearch" to fromSearch)

    fun trackPlaceSelected() = track("place_selected")

    fun trackCompanyDetailViewed() = track("company_detail_viewed")

    fun trackAddFreelanceProfile() = track("add_freelance_profile")

    fun trackAddCompanyProfile() = track("add_company_profile")

    fun onRatedUserNameOpened() = track("rated_user_name_opened")

    fun logCompanySearch() = track("company_search")

    fun logEmployeeProfessionSaved() = track("employee_profession_saved")

    fun logUserKindShown() = track("user_kind_shown")

    fun logUserKindClosed() = track("user_kind_closed")

    fun logRatedKindSelected() = track("rated_kind_selected")

    fun logRaterKindSelected() = track("rater_kind_selected")

    fun logProfileCreationStarted() = track("profile_creation_started")

    companion object {
        private const val TAG = "Analytics"

        // The instance is made on the first getInstance call; by lazy synchronizes that creation.
        private val shared by lazy { Analytics() }

        @JvmStatic
        fun getInstance(): Analytics = shared
    }
}
