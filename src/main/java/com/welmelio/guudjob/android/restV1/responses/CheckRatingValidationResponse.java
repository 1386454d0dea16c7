/*
 * Gson model for a reply's validation_status integer, which stays null when the key is missing.
 */
package com.welmelio.guudjob.android.restV1.responses;

import com.google.gson.annotations.SerializedName;

public class CheckRatingValidationResponse {

    @SerializedName("validation_status")
    private Integer validationStatus;

    public Integer getValidationStatus() {
        return validationStatus;
    }
}
