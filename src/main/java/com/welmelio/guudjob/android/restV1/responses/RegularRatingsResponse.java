/*
 * Gson model adding a list of RegularRatingEntity, read from the JSON key rates, to the fields
 * mapped by PaginationResponse; null when the key is absent.
 */
package com.welmelio.guudjob.android.restV1.responses;

import com.welmelio.guudjob.android.restV1.entity.RegularRatingEntity;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class RegularRatingsResponse extends PaginationResponse {

    @SerializedName("rates")
    private List<RegularRatingEntity> regularRatings;

    public List<RegularRatingEntity> getRegularRatings() {
        return regularRatings;
    }
}
