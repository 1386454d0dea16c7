/*
 * Gson model pairing one InternalRatingEntity, read from internal_rating, with the
 * RatingDetailConfigurationEntity read from internal_rating_configuration. Both getters return
 * whatever Gson filled in, so callers get null for a missing key.
 */
package com.welmelio.guudjob.android.restV1.responses;

import com.welmelio.guudjob.android.restV1.entity.InternalRatingEntity;
import com.welmelio.guudjob.android.restV1.entity.RatingDetailConfigurationEntity;

import com.google.gson.annotations.SerializedName;

public class InternalRatingResponse {

    @SerializedName("internal_rating")
    private InternalRatingEntity rating;
    @SerializedName("internal_rating_configuration")
    private RatingDetailConfigurationEntity ratingConfiguration;

    public InternalRatingEntity getRating() {
        return rating;
    }

    public RatingDetailConfigurationEntity getRatingConfiguration() {
        return ratingConfiguration;
    }
}
