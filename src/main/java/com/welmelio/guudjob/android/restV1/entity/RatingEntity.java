/*
 * Abstract Gson base for ratings; Gson also fills the fields declared here when it builds a
 * subclass such as InternalRatingEntity. Subclasses decide where the parsed profile and the
 * response come from.
 */
package com.welmelio.guudjob.android.restV1.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public abstract class RatingEntity {
    /**
     * Primitive ints such as adminType, likesCount and value read as 0 when their keys are absent.
     */
    @SerializedName("admin_type")
    private int adminType;

    @SerializedName("comment")
    private String comment;

    @SerializedName("created_at")
    private String creationTime;

    @SerializedName("earned_points")
    private double earnedPoints;

    @SerializedName("extra_questions")
    private List<QuestionEntity> extraQuestions;

    /**
     * Boxed types here keep null for an absent key, distinct from false or 0.
     */
    @SerializedName("has_rating_response")
    private Boolean hasRatingResponse;

    @SerializedName("id")
    private String id;

    @SerializedName("likes_count")
    private int likesCount;

    @SerializedName("my_like_id")
    private String myLikeId;

    /**
     * Mapped from the "user" key.
     */
    @SerializedName("user")
    private UserEntity ratingUser;

    @SerializedName("url_to_share")
    private String urlToShare;

    @SerializedName("validation_type")
    private Integer validationType;

    @SerializedName("value")
    private int value;

    @SerializedName("visibility")
    private Integer visibility;

    public int getAdminType() {
        return adminType;
    }

    public String getComment() {
        return comment;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public double getEarnedPoints() {
        return earnedPoints;
    }

    public List<QuestionEntity> getExtraQuestions() {
        return extraQuestions;
    }

    public Boolean getHasRatingResponse() {
        return hasRatingResponse;
    }

    public String getId() {
        return id;
    }

    public int getLikesCount() {
        return likesCount;
    }

    public String getMyLikeId() {
        return myLikeId;
    }

    public UserEntity getRatingUser() {
        return ratingUser;
    }

    public String getUrlToShare() {return urlToShare; }

    public Integer getValidationType() {
        return validationType;
    }

    public int getValue() {
        return value;
    }

    public Integer getVisibility() {
        return visibility;
    }

    /**
     * InternalRatingEntity returns its "internal_rated_profile" here and null for the response.
     */
    public abstract ProfileEntity getParsedProfile();
    public abstract ResponseEntity getResponse();
}
