/*
 * A rating tied to a profile, whose display getters read through that profile to the user, job and
 * company, and through the response to the reply's text, owner and time. The private getRatedUser
 * helper is the single path to the rated user, so every rated-user getter shares the same null
 * handling. The setters only swap the stored references.
 */
package com.welmelio.guudjob.android.models;

import java.util.Date;

/**
 * A rating of a profile, as opposed to an open rating of a company. The rated user, job and
 * company come from the profile, and the reply from the response; each getter returns an empty
 * string when the part it reads is missing.
 */
public abstract class Rating extends GenericRating {
    private Profile profile;
    private Response response;
    private boolean isPrivate = false;

    public String getCommentResponse() {
        return response != null ? response.getMessage() : "";
    }

    public String getCompanyName() {
        // The profile and its company must both be present, or the result is an empty string. A
        // present company's name is returned as is, even when it is null.
        return profile != null && profile.getCompany() != null ? profile.getCompany().getName() : "";
    }

    @Override
    public String getJobName() {
        return profile != null && profile.getJob() != null ? profile.getJob().getName() : "";
    }

    public Profile getProfile() {
        return profile;
    }

    @Override
    public String getRatedUserFullName() {
        // Goes through getRatedUser, so a missing profile and a profile without a user both give
        // an empty string.
        return getRatedUser() != null ? getRatedUser().getFullName() : "";
    }

    public String getRatedUserId() {
        return getRatedUser() != null ? getRatedUser().getId() : "";
    }

    public String getRatedUserMediumPictureUrl() {
        return getRatedUser() != null ? getRatedUser().getMediumPictureUrl() : "";
    }

    public Response getResponse() {
        return response;
    }

    public String getResponseOwnerName() {
        return response != null ? response.getOwnerName() : "";
    }

    public String getResponseOwnerPictureUrl() {
        return response != null ? response.getOwnerPictureUrl() : "";
    }

    /**
     * Null when there is no response or it has no time.
     */
    public Date getResponseTime() {
        return response != null ? response.getTime() : null;
    }

    /**
     * True for any non-null response, even one whose message is empty. The reply getters fall back
     * to an empty string only when the response itself is missing.
     */
    public boolean hasResponse() {
        return response != null;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public void setPrivate(boolean isPrivate) {
        this.isPrivate = isPrivate;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

    /**
     * Null when the profile is missing. The public rated-user getters turn that null into an empty
     * string.
     */
    private User getRatedUser() {
        return profile != null ? profile.getUser() : null;
    }
}
