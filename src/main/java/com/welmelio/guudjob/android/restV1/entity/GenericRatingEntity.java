/*
 * Gson wrapper whose only content is the "resource" object holding the actual rating.
 */
package com.welmelio.guudjob.android.restV1.entity;

import com.google.gson.annotations.SerializedName;

public class GenericRatingEntity {
    @SerializedName("resource")
    private RatingResourceEntity resource;

    public RatingResourceEntity getResource() {
        return resource;
    }
}
