/*
 * Gson model of the open rating that NotificationResourceEntity and RatingResourceEntity read from
 * "void_rate". It repeats many RatingEntity fields but stands alone, adding its own company,
 * external provider and rated-user name. Absent keys leave objects null and primitives at 0.
 */
package com.welmelio.guudjob.android.restV1.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OpenRatingEntity {
    /**
     * Boxed, so null marks an absent key as distinct from false.
     */
    @SerializedName("can_show_create_profile")
    private Boolean canShowCreateProfile;

    @SerializedName("comment")
    private String comment;

    @SerializedName("company")
    private CompanyEntity company;

    /**
     * Primitive, so an absent id reads as 0 rather than null.
     */
    @Deprecated
    @SerializedName("company_id")
    private long companyId;

    /**
     * The raw timestamp string; no parsing happens here.
     */
    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("earned_points")
    private double earnedPoints;

    @SerializedName("external_rating_provider")
    private ExternalRatingProviderEntity externalRatingProvider;

    @SerializedName("extra_questions")
    private List<QuestionEntity> extraQuestions;

    @SerializedName("id")
    private String id;

    @SerializedName("likes_count")
    private int likesCount;

    @SerializedName("my_like_id")
    private String myLikeId;

    @SerializedName("rated_user_name")
    private String ratedUserName;

    @SerializedName("url_to_share")
    private String urlToShare;

    @SerializedName("user")
    private UserEntity user;

    @SerializedName("value")
    private int value;

    public Boolean getCanShowCreateProfile() {
        return canShowCreateProfile;
    }

    public String getComment() {
        return comment;
    }

    public CompanyEntity getCompany() {
        return company;
    }

    @Deprecated
    public long getCompanyId() {
        return companyId;
    }

    public String getCreatedAt() { return createdAt; }

    public double getEarnedPoints() {
        return earnedPoints;
    }

    public ExternalRatingProviderEntity getExternalRatingProvider() {
        return externalRatingProvider;
    }

    public List<QuestionEntity> getExtraQuestions() {
        return extraQuestions;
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

    public String getRatedUserName() {
        return ratedUserName;
    }

    public String getUrlToShare() {return urlToShare; }

    public UserEntity getUser() {
        return user;
    }

    /**
     * Widens the stored int, e.g. 4 becomes 4.0.
     */
    public double getValue() {
        return value;
    }
}
