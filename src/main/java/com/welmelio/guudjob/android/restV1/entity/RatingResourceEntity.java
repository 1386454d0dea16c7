/*
 * Gson holder for a rating resource that may carry a recognition, an open rating from "void_rate"
 * or a regular rating from "rate". Each absent key leaves its field null.
 */
package com.welmelio.guudjob.android.restV1.entity;

import com.google.gson.annotations.SerializedName;

public class RatingResourceEntity {
    @SerializedName("internal_recognition")
    private InternalRecognitionEntity acknowledgement;

    @SerializedName("void_rate")
    private OpenRatingEntity openRating;

    @SerializedName("rate")
    private RegularRatingEntity regularRating;

    public InternalRecognitionEntity getAcknowledgement() {
        return acknowledgement;
    }

    public OpenRatingEntity getOpenRating() {
        return openRating;
    }

    public RegularRatingEntity getRegularRating() {
        return regularRating;
    }
}
