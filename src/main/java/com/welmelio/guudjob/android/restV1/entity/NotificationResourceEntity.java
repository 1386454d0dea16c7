/*
 * Gson model for the resource attached to a notification, with one field per kind of linked
 * object. Each field is filled only when its key appears in the JSON, so callers must check for
 * null on whichever field their notification kind uses. Getters return the stored references as
 * they are, lists included.
 */
package com.welmelio.guudjob.android.restV1.entity;

import com.google.gson.annotations.SerializedName;
import com.welmelio.guudjob.android.models.Identifiable;
import com.welmelio.guudjob.data.network.response.SurveyBlockEntity;

import java.util.List;

public class NotificationResourceEntity {
    /**
     * Kept as the raw string from the JSON; it is not parsed into a number here.
     */
    @SerializedName("internal_recognitions_remaining")
    private String ackLeft;

    @SerializedName("internal_recognition")
    private InternalRecognitionEntity acknowledgement;

    @SerializedName("avatar")
    private AvatarEntity avatar;

    @SerializedName("chat")
    private ChatEntity chat;

    @SerializedName("company")
    private CompanyEntity company;

    @SerializedName("employee")
    private UserEntity employee;

    @SerializedName("external_link")
    private String externalLink;

    /**
     * Mapped from "groupal_recognition" and typed only as Identifiable.
     */
    @SerializedName("groupal_recognition")
    private Identifiable priteNor;

    @SerializedName("idea")
    private IdeaEntity idea;

    @SerializedName("internal_rating")
    private InternalRatingEntity internalRating;

    @SerializedName("name")
    private String name;

    /**
     * Filled from the "void_rate" key; RatingResourceEntity maps the same key to its own
     * openRating.
     */
    @SerializedName("void_rate")
    private OpenRatingEntity openRating;

    @SerializedName("profile")
    private ProfileEntity profile;

    /**
     * Deprecated counterpart of rating, with the same type but read from "rate".
     */
    @Deprecated
    @SerializedName("rate")
    private RegularRatingEntity rate;

    @SerializedName("rating")
    private RegularRatingEntity rating;

    @SerializedName("room")
    private CommunicationRoomEntity room;

    /**
     * survey and surveyBlocks are read independently, from "survey" and "blocks", so either may be
     * present without the other.
     */
    @SerializedName("survey")
    private SimpleSurveyEntity survey;

    //for surveys
    @SerializedName("blocks")
    private List<SurveyBlockEntity> surveyBlocks;

    @SerializedName("training")
    private SimpleTrainingEntity training;

    /**
     * Several UserEntity fields coexist, each from its own key (employee, user,
     * user_who_commented, user_who_liked, user_who_voted), so one payload may carry more than one
     * user.
     */
    @SerializedName("user")
    private UserEntity user;

    @SerializedName("user_who_commented")
    private UserEntity userWhoCommented;

    @SerializedName("user_who_liked")
    private UserEntity userWhoLiked;

    @SerializedName("user_who_voted")
    private UserEntity userWhoVoted;

    public String getAckLeft() {
        return ackLeft;
    }

    public InternalRecognitionEntity getAcknowledgement() {
        return acknowledgement;
    }

    public AvatarEntity getAvatar() {
        return avatar;
    }

    public ChatEntity getChat() {
        return chat;
    }

    public CompanyEntity getCompany() {
        return company;
    }

    public UserEntity getEmployee() {
        return employee;
    }

    public String getExternalLink() {
        return externalLink;
    }

    public Identifiable getPriteNor() {
        return priteNor;
    }

    public IdeaEntity getIdea() {
        return idea;
    }

    public InternalRatingEntity getInternalRating() {
        return internalRating;
    }

    public String getName() {
        return name;
    }

    public OpenRatingEntity getOpenRating() {
        return openRating;
    }

    public ProfileEntity getProfile() {
        return profile;
    }

    @Deprecated
    public RegularRatingEntity getRate() {
        return rate;
    }

    public RegularRatingEntity getRating() {
        return rating;
    }

    public CommunicationRoomEntity getRoom() {
        return room;
    }

    public SimpleSurveyEntity getSurvey() {
        return survey;
    }

    public List<SurveyBlockEntity> getSurveyBlocks() {
        return surveyBlocks;
    }

    public SimpleTrainingEntity getTraining() {
        return training;
    }

    public UserEntity getUser() {
        return user;
    }

    public UserEntity getUserWhoCommented() {
        return userWhoCommented;
    }

    public UserEntity getUserWhoLiked() {
        return userWhoLiked;
    }

    public UserEntity getUserWhoVoted() {
        return userWhoVoted;
    }
}
