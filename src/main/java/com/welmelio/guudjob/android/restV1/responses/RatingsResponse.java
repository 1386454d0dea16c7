/*
 * Gson model adding a generic_ratings list to the fields mapped by PaginationResponse.
 */
package com.welmelio.guudjob.android.restV1.responses;

import com.welmelio.guudjob.android.restV1.entity.GenericRatingEntity;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class RatingsResponse extends PaginationResponse {

    @SerializedName("generic_ratings")
    private List<GenericRatingEntity> ratings;

    public List<GenericRatingEntity> getRatings() {
        // A missing key yields a new empty list on each call, so callers never see null; items
        // added to that list are not kept.
        if (this.ratings == null) {
            return new ArrayList<>();
        }
        return ratings;
    }
}
