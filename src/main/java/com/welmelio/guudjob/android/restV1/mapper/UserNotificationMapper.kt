/*
 * Builds notification models from notification entities. The public list transform calls the
 * private per-entity transform. That transform picks a notification class by the kind string and
 * reads the class's data from the entity's resource through small helpers. Each helper throws a
 * plain Exception when its field is missing. Rating and user data go through RatingMapper and
 * UserMapper, and their exceptions also land in the list transform's catch.
 */
package com.welmelio.guudjob.android.restV1.mapper

import app.support.ErrorLogger
import com.welmelio.guudjob.android.models.Acknowledgement
import com.welmelio.guudjob.android.models.Company
import com.welmelio.guudjob.android.models.GenericRating
import com.welmelio.guudjob.android.models.SimpleSurvey
import com.welmelio.guudjob.android.models.User
import com.welmelio.guudjob.android.models.notification.*
import com.welmelio.guudjob.android.restV1.entity.NotificationResourceEntity
import com.welmelio.guudjob.android.restV1.entity.RegularRatingEntity
import com.welmelio.guudjob.android.restV1.entity.UserEntity
import com.welmelio.guudjob.android.restV1.entity.UserNotificationEntity

/**
 * Turns the "activities" entries into notifications by their kind. The kind decides which
 * resource fields are read; one that is missing, or a kind with no notification class, drops
 * that entry (logged) and keeps the rest of the page.
 */
object UserNotificationMapper {

    /**
     * Fixed log tag for the entries that are dropped.
     */
    private const val TAG = "UserNotificationMapper"

    @JvmStatic
    fun transform(entities: List<UserNotificationEntity>): List<UserNotification> {
        val notifications = ArrayList<UserNotification>()
        entities.forEach {
            // Results keep the input order. An entry that throws is logged through
            // ErrorLogger.instance and skipped, so three entries with one unknown kind give two
            // notifications.
            try {
                notifications.add(transform(it))
            } catch (exception: Exception) {
                ErrorLogger.instance.logError(TAG, exception)
            }
        }
        return notifications
    }

    private fun transform(entity: UserNotificationEntity): UserNotification {
        // The resource is checked before the kind, so even kinds that read nothing from it, such
        // as weekly_summary, are dropped when it is missing. The exception message names the kind.
        val resource = entity.resource ?: throw Exception("missing resource in ${entity.kind}")
        // Kinds are matched as exact strings, and any other kind reaches else and throws. Some
        // kinds keep only the rating id, while the liked kinds map the whole rating or open
        // rating. negative_rating_to_employee accepts a missing employee name, whereas
        // new_idea_created requires it and admin_submitted_idea requires the company's name.
        val notification = when (entity.kind) {
            "almost_next_level" -> AlmostNextLevelNotification()
            "weekly_summary" -> WeeklySummaryNotification()
            "internal_rating" -> InternalRatingNotification(user(resource.user))
            "internal_re_rating" -> InternalReRatingNotification(user(resource.user))
            "internal_private_rating" -> InternalPrivateRatingNotification()
            "internal_private_re_rating" -> InternalPrivateReRatingNotification()
            "internal_rating_liked" -> InternalRatingLikedNotification(
                    RatingMapper.transformInternalRating(resource.internalRating ?: throw Exception("missing internal rating")),
                    user(resource.userWhoLiked))
            "internal_invitation_received" -> InternalInvitationReceivedNotification(user(resource.user))
            "rating" -> RegularRatingUserNotification(rating(resource).id, user(resource.user))
            "rating_updated" -> UpdateRatingUserNotification(user(resource.user))
            "rating_replied" -> ReplyToRatingUserNotification(rating(resource).id, user(resource.user))
            "rating_liked" -> RegularRatingLikedNotification(
                    RatingMapper.transformRegularRating(rating(resource)), user(resource.userWhoLiked))
            "company_replied_to_rating" -> CompanyRepliedToRatingNotification(rating(resource).id, company(resource))
            "negative_rating_to_employee" -> NegativeRatingToEmployeeNotification(
                    rating(resource).id, resource.employee?.fullName, company(resource))
            "void_rate_sent" -> OpenRatingSentNotification(openRating(resource), user(resource.user))
            "void_rate_liked" -> OpenRatingLikedNotification(openRating(resource), user(resource.userWhoLiked))
            "internal_recognition_received" -> AcknowledgementReceivedNotification(
                    user(resource.user), acknowledgement(resource) as Acknowledgement)
            "internal_recognition_liked" -> AckLikedNotification(acknowledgement(resource), user(resource.userWhoLiked))
            "internal_recognition_replied" -> AckRepliedNotification(acknowledgement(resource), user(resource.user))
            "peer_received_internal_recognition" -> PeerReceivedInternalRecognitionNotification(
                    user(resource.user), company(resource), acknowledgement(resource))
            "internal_recognitions_left_first" -> AckLeftFirstNotification(company(resource), ackLeft(resource))
            "internal_recognitions_left_second" -> AckLeftSecondNotification(company(resource), ackLeft(resource))
            "groupal_recognition_received" -> PriteNorReceivedNotification(
                    user(resource.user), resource.priteNor ?: throw Exception("missing groupal recognition"))
            "groupal_recognition_liked" -> PriteNorLikeNotification(
                    user(resource.user), resource.priteNor ?: throw Exception("missing groupal recognition"),
                    user(resource.userWhoLiked))
            "performance_survey_available" -> PerformanceSurveyAvailableNotification(survey(resource), company(resource))
            "performance_survey_new_period" -> PerformanceSurveyNewPeriodNotification(survey(resource), company(resource))
            "performance_survey_15_days_left" -> PerformanceSurvey15DaysLeftNotification(survey(resource), company(resource))
            "performance_survey_created_with_link" ->
                PerformanceSurveyCreatedWithLinkNotification(survey(resource), company(resource))
            "performance_survey_start_period_with_link" ->
                PerformanceSurveyStartPeriodWithLinkNotification(survey(resource), company(resource))
            "performance_survey_end_period_with_link" ->
                PerformanceSurveyEndPeriodWithLinkNotification(survey(resource), company(resource))
            "performance_survey_about_you" -> PerformanceSurveyAboutYouNotification(user(resource.user), externalLink(resource))
            "someone_completed_self_evaluation" -> SomeoneCompletedSelfEvaluationNotification(
                    user(resource.user), survey(resource), externalLink(resource))
            "evaluation_results_ready" -> EvaluationResultsReadyNotification(
                    resource.survey ?: throw Exception("missing survey"), externalLink(resource))
            "employee_was_evaluated" -> EmployeeWasEvaluatedNotification(
                    resource.survey ?: throw Exception("missing survey"),
                    resource.employee ?: throw Exception("missing employee"),
                    externalLink(resource), avatarUrl(resource))
            "received_push_survey" -> ReceivedPushSurveyNotification(
                    resource.survey ?: throw Exception("missing survey"),
                    resource.profile ?: throw Exception("missing profile"),
                    resource.surveyBlocks ?: throw Exception("missing survey blocks"))
            "new_idea_created" -> NewIdeaCreatedNotification(
                    idea(resource), resource.employee?.fullName ?: throw Exception("missing employee"), avatarUrl(resource))
            "admin_submitted_idea" -> AdminSubmittedIdeaNotification(
                    idea(resource), company(resource).name ?: throw Exception("missing company name"), avatarUrl(resource))
            "voted_on_idea" -> VotedOnIdeaNotification(idea(resource), user(resource.userWhoVoted))
            "commented_on_idea" -> CommentedOnIdeaNotification(idea(resource), user(resource.userWhoCommented))
            "mentioned_in_communication" -> MentionedInCommunicationNotification(idea(resource), avatarUrl(resource))
            "new_room" -> NewRoomNotification(resource.room ?: throw Exception("missing room"), avatarUrl(resource))
            "employee_training_available" -> EmployeeTrainingAvailableNotification(training(resource), avatarUrl(resource))
            "employee_training_pending" -> EmployeeTrainingPendingNotification(training(resource), avatarUrl(resource))
            "new_onboarding_created" -> NewOnboardingCreatedNotification(training(resource), avatarUrl(resource))
            else -> throw Exception("unknown notification kind ${entity.kind}")
        }
        // Read state comes from seen, and a null seen counts as unread.
        notification.isRead = entity.seen ?: false
        return notification
    }

    /**
     * UserMapper returns null only for a null entity, which this helper rejects first, so its
     * result is never null.
     */
    private fun user(entity: UserEntity?): User =
            UserMapper.transform(entity ?: throw Exception("missing user"))

    /**
     * Throws when the resource has no company. It is used by the kinds that name the sending
     * company.
     */
    private fun company(resource: NotificationResourceEntity): Company =
            CompanyMapper().transform(resource.company ?: throw Exception("missing company"))

    /**
     * Maps the resource's survey to a SimpleSurvey. Some kinds instead pass the raw survey entity
     * straight through.
     */
    private fun survey(resource: NotificationResourceEntity): SimpleSurvey =
            SimpleSurveyMapper().transform(resource.survey ?: throw Exception("missing survey"))

    // "rate" is the older key of "rating".
    @Suppress("DEPRECATION")
    private fun rating(resource: NotificationResourceEntity): RegularRatingEntity =
            resource.rating ?: resource.rate ?: throw Exception("missing rating")

    /**
     * Open ratings go through RatingMapper, so a missing id inside the entity also drops the
     * notification.
     */
    private fun openRating(resource: NotificationResourceEntity): GenericRating =
            RatingMapper.transformOpenRating(resource.openRating ?: throw Exception("missing void rate"))

    /**
     * The result is the Acknowledgement that transformAcknowledgement builds, which is why
     * internal_recognition_received can cast it.
     */
    private fun acknowledgement(resource: NotificationResourceEntity): GenericRating =
            RatingMapper.transformAcknowledgement(resource.acknowledgement ?: throw Exception("missing internal recognition"))

    /**
     * Required by both internal_recognitions_left kinds. A missing count drops the entry.
     */
    private fun ackLeft(resource: NotificationResourceEntity): Int =
            resource.ackLeft?.toInt() ?: throw Exception("missing internal recognitions remaining")

    /**
     * The external link is required by the survey and evaluation kinds that read it.
     */
    private fun externalLink(resource: NotificationResourceEntity): String =
            resource.externalLink ?: throw Exception("missing external link")

    /**
     * Only the avatar's small URL is used, and an avatar without one counts as missing.
     */
    private fun avatarUrl(resource: NotificationResourceEntity): String =
            resource.avatar?.urlSmall ?: throw Exception("missing avatar")

    /**
     * Returns the raw idea entity unmapped. The idea kinds throw without it.
     */
    private fun idea(resource: NotificationResourceEntity) = resource.idea ?: throw Exception("missing idea")

    /**
     * Returns the raw training entity unmapped, for the training and onboarding kinds.
     */
    private fun training(resource: NotificationResourceEntity) = resource.training ?: throw Exception("missing training")
}
