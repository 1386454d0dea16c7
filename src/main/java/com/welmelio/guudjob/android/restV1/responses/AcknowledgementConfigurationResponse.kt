/*
 * Response that holds one non-null acknowledgement configuration entity.
 */
package com.welmelio.guudjob.android.restV1.responses

import com.welmelio.guudjob.android.restV1.entity.AcknowledgementConfigurationEntity

data class AcknowledgementConfigurationResponse(
        val configuration: AcknowledgementConfigurationEntity
)
