/*
 * Gson model adding an internal_ratings list of InternalRatingEntity to the fields mapped by
 * PaginationResponse; the getter returns null if the key is absent.
 */
package com.welmelio.guudjob.android.restV1.responses;

import com.welmelio.guudjob.android.restV1.entity.InternalRatingEntity;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class InternalRatingsResponse extends PaginationResponse {

    @SerializedName("internal_ratings")
    private List<InternalRatingEntity> internalRatings;

    public List<InternalRatingEntity> getInternalRatings() {
        return internalRatings;
    }
}
