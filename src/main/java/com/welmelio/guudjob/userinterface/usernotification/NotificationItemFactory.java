/*
 * Turns notification models into feed items. Each model's runtime class is matched against a fixed
 * chain of instanceof tests, and the model is wrapped in the item class of the first match.
 * createItems walks the input once, calls createItem for each element and collects the results in
 * input order. A model that matches no test, including null, makes createItem throw; createItems
 * catches that, logs it through ErrorLogger with TAG and leaves the element out. The output can
 * therefore be shorter than the input, but it never holds a null for an unmatched model.
 */
package com.welmelio.guudjob.userinterface.usernotification;

import com.welmelio.guudjob.android.models.notification.AckLeftFirstNotification;
import com.welmelio.guudjob.android.models.notification.AckLeftSecondNotification;
import com.welmelio.guudjob.android.models.notification.AckLikedNotification;
import com.welmelio.guudjob.android.models.notification.AckRepliedNotification;
import com.welmelio.guudjob.android.models.notification.AcknowledgementReceivedNotification;
import com.welmelio.guudjob.android.models.notification.AdminSubmittedIdeaNotification;
import com.welmelio.guudjob.android.models.notification.AlmostNextLevelNotification;
import com.welmelio.guudjob.android.models.notification.CommentedOnIdeaNotification;
import com.welmelio.guudjob.android.models.notification.CompanyRepliedToRatingNotification;
import com.welmelio.guudjob.android.models.notification.EmployeeTrainingAvailableNotification;
import com.welmelio.guudjob.android.models.notification.EmployeeTrainingPendingNotification;
import com.welmelio.guudjob.android.models.notification.EmployeeWasEvaluatedNotification;
import com.welmelio.guudjob.android.models.notification.EvaluationResultsReadyNotification;
import com.welmelio.guudjob.android.models.notification.PriteNorLikeNotification;
import com.welmelio.guudjob.android.models.notification.PriteNorReceivedNotification;
import com.welmelio.guudjob.android.models.notification.InternalInvitationReceivedNotification;
import com.welmelio.guudjob.android.models.notification.InternalPrivateRatingNotification;
import com.welmelio.guudjob.android.models.notification.InternalPrivateReRatingNotification;
import com.welmelio.guudjob.android.models.notification.InternalRatingLikedNotification;
import com.welmelio.guudjob.android.models.notification.InternalRatingNotification;
import com.welmelio.guudjob.android.models.notification.InternalReRatingNotification;
import com.welmelio.guudjob.android.models.notification.MentionedInCommunicationNotification;
import com.welmelio.guudjob.android.models.notification.NegativeRatingToEmployeeNotification;
import com.welmelio.guudjob.android.models.notification.NewIdeaCreatedNotification;
import com.welmelio.guudjob.android.models.notification.NewOnboardingCreatedNotification;
import com.welmelio.guudjob.android.models.notification.NewRoomNotification;
import com.welmelio.guudjob.android.models.notification.OpenRatingLikedNotification;
import com.welmelio.guudjob.android.models.notification.OpenRatingSentNotification;
import com.welmelio.guudjob.android.models.notification.PeerReceivedInternalRecognitionNotification;
import com.welmelio.guudjob.android.models.notification.PerformanceSurvey15DaysLeftNotification;
import com.welmelio.guudjob.android.models.notification.PerformanceSurveyAboutYouNotification;
import com.welmelio.guudjob.android.models.notification.PerformanceSurveyAvailableNotification;
import com.welmelio.guudjob.android.models.notification.PerformanceSurveyCreatedWithLinkNotification;
import com.welmelio.guudjob.android.models.notification.PerformanceSurveyEndPeriodWithLinkNotification;
import com.welmelio.guudjob.android.models.notification.PerformanceSurveyNewPeriodNotification;
import com.welmelio.guudjob.android.models.notification.PerformanceSurveyStartPeriodWithLinkNotification;
import com.welmelio.guudjob.android.models.notification.ReceivedPushSurveyNotification;
import com.welmelio.guudjob.android.models.notification.RegularRatingLikedNotification;
import com.welmelio.guudjob.android.models.notification.RegularRatingUserNotification;
import com.welmelio.guudjob.android.models.notification.ReplyToRatingUserNotification;
import com.welmelio.guudjob.android.models.notification.SomeoneCompletedSelfEvaluationNotification;
import com.welmelio.guudjob.android.models.notification.UpdateRatingUserNotification;
import com.welmelio.guudjob.android.models.notification.UserNotification;
import com.welmelio.guudjob.android.models.notification.VotedOnIdeaNotification;
import com.welmelio.guudjob.android.models.notification.WeeklySummaryNotification;

import java.util.ArrayList;
import java.util.List;

import app.support.ErrorLogger;

/**
 * Package-private and made only of static members with no mutable state. Each createItems call
 * builds and returns a fresh list, so separate calls share nothing through this class.
 */
class NotificationItemFactory {

    /**
     * Tag passed to ErrorLogger with each skipped notification. The exception thrown for an
     * unmatched model carries only the text "unknown notification", without the model's class, so
     * the tag and that exception are all the logging call receives.
     */
    private static final String TAG = "g";

    /**
     * Converts each notification in order and returns a new list; the input list is only read. For
     * each element, any Exception from createItem, including one thrown inside an item constructor
     * or a ClassCastException, is caught and logged, and the element is dropped; one bad entry
     * does not stop the rest. Example: for [RegularRatingUserNotification, null,
     * UpdateRatingUserNotification], with neither model matching an earlier test, the result is
     * [RegularRatingItem, UpdateRatingItem] and one error is logged for the null. A null input
     * list is not handled: notifications.size() throws a NullPointerException before the loop,
     * outside the try.
     */
    static List<NotificationItem> createItems(List<UserNotification> notifications) {
        // The capacity is the input size, which is the most the result can hold because each
        // element adds at most one item. Dropped elements only leave unused capacity.
        List<NotificationItem> list = new ArrayList<>(notifications.size());
        // Iteration follows the input list, so surviving items keep the same relative order as
        // their notifications.
        for (UserNotification notification : notifications) {
            // The try covers a single element, so a failure affects only that one. Only Exception
            // and its subclasses are caught: an Error thrown here still leaves createItems, and
            // the caller gets no partial list.
            try {
                // createItem cannot return null: every branch constructs a new item and the
                // fallback throws. So this add only ever receives real items.
                list.add(createItem(notification));
            } catch (Exception e) {
                // After logging, the element is dropped. Nothing is rethrown, and the caller gets
                // no signal beyond the shorter list.
                ErrorLogger.instance.logError(TAG, e);
            }
        }
        // The result may be empty, either because the input was empty or because every element
        // failed. The return value alone does not tell the two apart.
        return list;
    }

    /**
     * Maps one model to its item class by runtime type, and throws a checked Exception when no
     * test matches. Each item constructor takes the concrete model type, and the item later casts
     * its stored notification back to that type. So the branch chosen here fixes which title,
     * description and tap action the row gets. A null argument fails every instanceof test and
     * ends in the same exception as an unknown type. Example: an InternalReRatingNotification that
     * matched none of the first three tests reaches the fourth. It becomes an
     * InternalReRatingItem, which uses the re-rating description but takes its title and
     * main-screen action from InternalRatingItem.
     */
    private static NotificationItem createItem(UserNotification notification) throws Exception {
        // Declared without a value. Java's definite-assignment check still passes because every
        // path through the chain either assigns item or throws.
        NotificationItem item;
        // Tests run top to bottom and the first match wins, so order matters wherever one model
        // type extends another. InternalPrivateReRatingNotification must be a subtype of
        // InternalPrivateRatingNotification, because its item passes it to a parent constructor
        // that takes the latter. The same holds for InternalReRatingNotification and
        // InternalRatingNotification. That is why each re-rating test comes first: if they were
        // swapped, a re-rating would match the general test and get the general item with the
        // plain description. A model type with no branch here is logged and skipped by
        // createItems.
        if (notification instanceof AlmostNextLevelNotification)
            item = new AlmostNextLevelItem((AlmostNextLevelNotification) notification);
        else
            if (notification instanceof InternalPrivateReRatingNotification)
                item = new InternalPrivateReRatingItem((InternalPrivateReRatingNotification) notification);
            else
                if (notification instanceof InternalPrivateRatingNotification)
                    item = new InternalPrivateRatingItem((InternalPrivateRatingNotification) notification);
                else
                    if (notification instanceof InternalReRatingNotification)
                        item = new InternalReRatingItem((InternalReRatingNotification) notification);
                    else
                        if (notification instanceof InternalRatingNotification)
                            item = new InternalRatingItem((InternalRatingNotification) notification);
                        else
                            if (notification instanceof RegularRatingUserNotification)
                                item = new RegularRatingItem((RegularRatingUserNotification) notification);
                            else
                                if (notification instanceof ReplyToRatingUserNotification)
                                    item = new ReplyToRatingItem((ReplyToRatingUserNotification) notification);
                                else
                                    if (notification instanceof UpdateRatingUserNotification)
                                        item = new UpdateRatingItem((UpdateRatingUserNotification) notification);
                                    else
                                        if (notification instanceof NegativeRatingToEmployeeNotification)
                                            item = new NegativeRatingToEmployeeItem((NegativeRatingToEmployeeNotification) notification);
                                        else
                                            if (notification instanceof CompanyRepliedToRatingNotification)
                                                item = new CompanyRepliedToRatingItem((CompanyRepliedToRatingNotification) notification);
                                            else
                                                if (notification instanceof WeeklySummaryNotification)
                                                    item = new WeeklySummaryNotificationRenderer((WeeklySummaryNotification) notification);
                                                else
                                                    if (notification instanceof RegularRatingLikedNotification)
                                                        item = new RegularRatingLikedItem((RegularRatingLikedNotification) notification);
                                                    else
                                                        if (notification instanceof OpenRatingLikedNotification)
                                                            item = new OpenRatingLikedNotificationRenderer((OpenRatingLikedNotification) notification);
                                                        else
                                                            if (notification instanceof InternalRatingLikedNotification)
                                                                item = new InternalRatingLikedItem((InternalRatingLikedNotification) notification);
                                                            else
                                                                if (notification instanceof InternalInvitationReceivedNotification)
                                                                    item = new InternalInvitationReceivedItem((InternalInvitationReceivedNotification) notification);
                                                                else
                                                                    if (notification instanceof AcknowledgementReceivedNotification)
                                                                        item = new AcknowledgementReceivedNotificationRenderer((AcknowledgementReceivedNotification) notification);
                                                                    else
                                                                        if (notification instanceof AckLikedNotification)
                                                                            item = new AckLikedNotificationRenderer((AckLikedNotification) notification);
                                                                        else
                                                                            if (notification instanceof AckRepliedNotification)
                                                                                item = new AckRepliedNotificationRenderer((AckRepliedNotification) notification);
                                                                            else
                                                                                if (notification instanceof OpenRatingSentNotification)
                                                                                    item = new OpenRatingSentNotificationRenderer((OpenRatingSentNotification) notification);
                                                                                else
                                                                                    if (notification instanceof AckLeftFirstNotification)
                                                                                        item = new AckLeftFirstNotificationRenderer((AckLeftFirstNotification) notification);
                                                                                    else
                                                                                        if (notification instanceof AckLeftSecondNotification)
                                                                                            item = new AckLeftSecondNotificationRenderer((AckLeftSecondNotification) notification);
                                                                                        else
                                                                                            if (notification instanceof PerformanceSurveyAboutYouNotification)
                                                                                                item = new PerformanceSurveyAboutYouNotificationRenderer((PerformanceSurveyAboutYouNotification) notification);
                                                                                            else
                                                                                                if (notification instanceof PerformanceSurveyAvailableNotification)
                                                                                                    item = new PerformanceSurveyAvailableNotificationRenderer((PerformanceSurveyAvailableNotification) notification);
                                                                                                else
                                                                                                    if (notification instanceof PeerReceivedInternalRecognitionNotification)
                                                                                                        item = new PeerReceivedInternalRecognitionNotificationRenderer((PeerReceivedInternalRecognitionNotification) notification);
                                                                                                    else
                                                                                                        if (notification instanceof PerformanceSurveyNewPeriodNotification)
                                                                                                            item = new PerformanceSurveyNewPeriodItem((PerformanceSurveyNewPeriodNotification) notification);
                                                                                                        else
                                                                                                            if (notification instanceof PerformanceSurvey15DaysLeftNotification)
                                                                                                                item = new PerformanceSurvey15DaysLeftNotificationRenderer((PerformanceSurvey15DaysLeftNotification) notification);
                                                                                                            else
                                                                                                                if (notification instanceof SomeoneCompletedSelfEvaluationNotification)
                                                                                                                    item = new SomeoneCompletedSelfEvaluationItem((SomeoneCompletedSelfEvaluationNotification) notification);
                                                                                                                else
                                                                                                                    if (notification instanceof ReceivedPushSurveyNotification)
                                                                                                                        item = new ReceivedPushSurveyItem((ReceivedPushSurveyNotification) notification);
                                                                                                                    else
                                                                                                                        if (notification instanceof VotedOnIdeaNotification)
                                                                                                                            item = new VotedOnIdeaItem((VotedOnIdeaNotification) notification);
                                                                                                                        else
                                                                                                                            if (notification instanceof CommentedOnIdeaNotification)
                                                                                                                                item = new CommentedOnIdeaItem((CommentedOnIdeaNotification) notification);
                                                                                                                            else
                                                                                                                                if (notification instanceof AdminSubmittedIdeaNotification)
                                                                                                                                    item = new AdminSubmittedIdeaItem((AdminSubmittedIdeaNotification) notification);
                                                                                                                                else
                                                                                                                                    if (notification instanceof NewRoomNotification)
                                                                                                                                        item = new NewRoomNotificationRenderer((NewRoomNotification) notification);
                                                                                                                                    else
                                                                                                                                        if (notification instanceof EvaluationResultsReadyNotification)
                                                                                                                                            item = new EvaluationResultsReadyItem((EvaluationResultsReadyNotification) notification);
                                                                                                                                        else
                                                                                                                                            if (notification instanceof EmployeeWasEvaluatedNotification)
                                                                                                                                                item = new EmployeeWasEvaluatedItem((EmployeeWasEvaluatedNotification) notification);
                                                                                                                                            else
                                                                                                                                                if (notification instanceof EmployeeTrainingAvailableNotification)
                                                                                                                                                    item = new EmployeeTrainingAvailableItem((EmployeeTrainingAvailableNotification) notification);
                                                                                                                                                else
                                                                                                                                                    if (notification instanceof NewOnboardingCreatedNotification)
                                                                                                                                                        item = new NewOnboardingNotificationRenderer((NewOnboardingCreatedNotification) notification);
                                                                                                                                                    else
                                                                                                                                                    if (notification instanceof NewIdeaCreatedNotification)
                                                                                                                                                        item = new NewIdeaCreatedItem((NewIdeaCreatedNotification) notification);
                                                                                                                                                    else
                                                                                                                                                        if (notification instanceof PerformanceSurveyCreatedWithLinkNotification)
                                                                                                                                                            item = new PerformanceSurveyCreatedItem((PerformanceSurveyCreatedWithLinkNotification) notification);
                                                                                                                                                        else
                                                                                                                                                            if (notification instanceof PerformanceSurveyStartPeriodWithLinkNotification)
                                                                                                                                                                item = new PerformanceSurveyStartPeriodItem((PerformanceSurveyStartPeriodWithLinkNotification) notification);
                                                                                                                                                            else
                                                                                                                                                                if (notification instanceof PerformanceSurveyEndPeriodWithLinkNotification)
                                                                                                                                                                    item = new PerformanceSurveyEndPeriodItem((PerformanceSurveyEndPeriodWithLinkNotification) notification);
                                                                                                                                                            else
                                                                                                                                                            if (notification instanceof PriteNorReceivedNotification)
                                                                                                                                                                item = new PriteNorReceivedItem((PriteNorReceivedNotification) notification);
                                                                                                                                                            else
                                                                                                                                                                if (notification instanceof PriteNorLikeNotification)
                                                                                                                                                                    item = new PriteNorLikeItem((PriteNorLikeNotification) notification);
                                                                                                                                                                    else
                                                                                                                                                                        if (notification instanceof EmployeeTrainingPendingNotification)
                                                                                                                                                                            item = new EmployeeTrainingPendingItem((EmployeeTrainingPendingNotification) notification);
                                                                                                                                                                        else
                                                                                                                                                                            if (notification instanceof MentionedInCommunicationNotification)
                                                                                                                                                                                item = new MentionedInCommunicationItem((MentionedInCommunicationNotification) notification);
        else
            throw new Exception("unknown notification");
        // Reached only after some branch has assigned item. The unmatched case leaves through the
        // final throw. Despite its shallow indentation, that else pairs with the last instanceof
        // test, MentionedInCommunicationNotification, just as every else in the chain pairs with
        // the nearest if, so the chain is a flat list of alternatives.
        return item;
    }

}
