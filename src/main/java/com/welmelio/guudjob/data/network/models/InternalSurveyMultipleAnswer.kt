/*
 * Groups one profile's block question responses under its profileId.
 */
package com.welmelio.guudjob.data.network.models

import com.welmelio.guudjob.android.models.BlockQuestionResponse

data class InternalSurveyMultipleAnswer(
    val profileId: String,
    val answers: List<BlockQuestionResponse>
)
