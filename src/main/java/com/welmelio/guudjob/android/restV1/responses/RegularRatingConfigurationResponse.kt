/*
 * Holds the regular rating configuration. Gson's SerializedName reads it from the "profile" key
 * rather than from one named configuration, so renaming the property leaves the key unchanged.
 */
package com.welmelio.guudjob.android.restV1.responses

import com.welmelio.guudjob.android.restV1.entity.RegularRatingConfigurationEntity

import com.google.gson.annotations.SerializedName

data class RegularRatingConfigurationResponse(
        @SerializedName("profile") val configuration: RegularRatingConfigurationEntity
)
