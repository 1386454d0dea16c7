/*
 * Declares the screens a notification row can lead to and maps the names the rows use onto them
 * through default methods. Only the open* targets without a body need an implementation. Every
 * alias passes its arguments unchanged to one target, so overriding a target changes every alias
 * that leads to it.
 */
package navigation

/**
 * Actions a notification row can trigger. The screen implements the open* targets; the other
 * calls are the names the rows use and lead to the matching target.
 */
interface NotificationActionListener {

    fun copyToClipboard(text: String?)

    fun openLink(url: String?)

    fun openPushSurvey(surveyId: String?, firstBlockId: String?, surveyName: String?, anonymous: Boolean)

    fun openOpenRatingDetail(ratingId: String?)

    fun openRegularRatingDetail(ratingId: String?)

    fun openInternalRatingDetail(ratingId: String?)

    fun openAcknowledgementDetail(ackId: String?)

    fun openAcknowledgementComments(ackId: String?)

    fun openAgileFeedback(surveyId: String?, surveyName: String?)

    fun openPerformanceSurvey(surveyId: String?)

    fun openOwnProfile()

    fun openHomeRoom(roomId: String?)

    fun openTraining(trainingId: String?)

    fun openEmailApp()

    fun openEditUser()

    fun openCompanyRouter(companyId: String?)

    fun openIdea(ideaId: String?)

    /**
     * Always the regular rating detail, never the open or internal one.
     */
    fun openRating(ratingId: String?) = openRegularRatingDetail(ratingId)

    fun openAcknowledgement(ackId: String?) = openAcknowledgementDetail(ackId)

    fun openCompany(companyId: String?) = openCompanyRouter(companyId)

    /**
     * Same target as openCompany; both end in the company router.
     */
    fun onCompanyClicked(companyId: String?) = openCompanyRouter(companyId)

    fun openRoom(roomId: String?) = openHomeRoom(roomId)

    /** The home screen with no room selected. */
    fun openMainScreen() = openHomeRoom(null)

    /**
     * The weekly summary has no target of its own and lands on the own profile.
     */
    fun openWeeklySummary() = openOwnProfile()

    /**
     * The profile id is handed over as the performance survey id.
     */
    fun onSelfEvaluationClicked(profileId: String) = openPerformanceSurvey(profileId)

    fun onSurveyPushClicked(surveyId: String?, firstBlockId: String?, surveyName: String?, anonymous: Boolean) =
        openPushSurvey(surveyId, firstBlockId, surveyName, anonymous)

    /**
     * Takes non-null values, while the target also accepts nulls.
     */
    fun onSurveyClicked(surveyId: String, surveyName: String) = openAgileFeedback(surveyId, surveyName)

    fun onIdeaClicked(ideaId: String?) = openIdea(ideaId)

    fun onTrainingClicked(trainingId: String?) = openTraining(trainingId)

    fun openExternalLink(url: String?) = openLink(url)

    /**
     * Same as openExternalLink; both end in openLink.
     */
    fun onExternalLinkClicked(url: String?) = openLink(url)
}
