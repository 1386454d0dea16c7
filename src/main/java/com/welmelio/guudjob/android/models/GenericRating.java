/*
 * Mutable base bean: each field has a plain getter and setter, and the rating user getters read
 * through ratingUser with empty or zero fallbacks. Subclasses supply only getJobName and
 * getRatedUserFullName. Fields start at Java defaults, except comment and extraQuestions.
 */
package com.welmelio.guudjob.android.models;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Fields shared by every rating kind: who rated, the value and comment, likes, and what the
 * backend sent along after the rating was made. Subclasses say who or what was rated.
 */
public abstract class GenericRating {
    private String id;
    /**
     * Starts as an empty string, so a new object's getComment returns empty, not null; only
     * setComment can store null here.
     */
    private String comment = "";
    private double value;
    private Date time;
    private User ratingUser;
    private int likeCount;
    private String likeId;
    private String link;
    private double earnedPoints;
    /**
     * Starts as an empty list; getExtraQuestions returns this very list, so a caller that adds to
     * it changes the rating.
     */
    private List<Question> extraQuestions = new ArrayList<>();
    private ExternalRatingProvider externalRatingProvider;

    public String getComment() {
        return comment;
    }

    public double getEarnedPoints() {
        return earnedPoints;
    }

    public ExternalRatingProvider getExternalRatingProvider() {
        return externalRatingProvider;
    }

    public List<Question> getExtraQuestions() {
        return extraQuestions;
    }

    public String getId() {
        return id;
    }

    public abstract String getJobName();

    public int getLikeCount() {
        return likeCount;
    }

    /**
     * The id of the current user's like, or null when they have not liked the rating.
     */
    public String getLikeId() {
        return likeId;
    }

    public String getLink() {
        return link;
    }

    public abstract String getRatedUserFullName();

    public User getRatingUser() {
        return ratingUser;
    }

    /**
     * The rating user getters return an empty string, or 0, when there is no rating user.
     */
    public String getRatingUserFullName() {
        // Only the ratingUser reference is checked; a present user whose full name is null still
        // yields null.
        return ratingUser != null ? ratingUser.getFullName() : "";
    }

    public String getRatingUserId() {
        return ratingUser != null ? ratingUser.getId() : "";
    }

    public String getRatingUserLevel() {
        return ratingUser != null ? ratingUser.getLevelName() : "";
    }

    public String getRatingUserThumbnailUrl() {
        return ratingUser != null ? ratingUser.getThumbnailUrl() : "";
    }

    public int getRatingUserTotalRatingCount() {
        return ratingUser != null ? ratingUser.getPerformedRatingTotalCount() : 0;
    }

    public Date getTime() {
        return time;
    }

    public double getValue() {
        return value;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setEarnedPoints(double earnedPoints) {
        this.earnedPoints = earnedPoints;
    }

    public void setExternalRatingProvider(ExternalRatingProvider externalRatingProvider) {
        this.externalRatingProvider = externalRatingProvider;
    }

    public void setExtraQuestions(List<Question> extraQuestions) {
        // Replaces the list reference; passing null makes getExtraQuestions return null from then
        // on.
        this.extraQuestions = extraQuestions;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    /**
     * Setting null makes getLikeId report that the current user has not liked the rating.
     */
    public void setLikeId(String likeId) {
        this.likeId = likeId;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setRatingUser(User ratingUser) {
        this.ratingUser = ratingUser;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public void setValue(double value) {
        this.value = value;
    }
}
