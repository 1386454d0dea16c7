/*
 * Holds the internal rating configuration. Gson's SerializedName reads it from the
 * "internal_profile" key rather than from one named configuration.
 */
package com.welmelio.guudjob.android.restV1.responses

import com.welmelio.guudjob.android.restV1.entity.InternalRatingConfigurationEntity

import com.google.gson.annotations.SerializedName

data class InternalRatingConfigurationResponse(
        @SerializedName("internal_profile") val configuration: InternalRatingConfigurationEntity
)
