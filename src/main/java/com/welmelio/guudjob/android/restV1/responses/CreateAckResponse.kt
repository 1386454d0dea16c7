/*
 * Pairs an internal recognition with its survey; both are nullable, so either may be absent on its
 * own.
 */
package com.welmelio.guudjob.android.restV1.responses

import com.welmelio.guudjob.android.restV1.entity.InternalRecognitionEntity
import com.welmelio.guudjob.android.restV1.entity.InternalRecognitionSurveyEntity

data class CreateAckResponse(
    val internalRecognition: InternalRecognitionEntity?,
    val survey: InternalRecognitionSurveyEntity?
)
