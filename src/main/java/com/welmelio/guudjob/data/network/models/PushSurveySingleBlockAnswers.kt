/*
 * Carries a list of block question responses in its single pushAnswers field.
 */
package com.welmelio.guudjob.data.network.models

import com.welmelio.guudjob.android.models.BlockQuestionResponse

data class PushSurveySingleBlockAnswers(
    val pushAnswers: List<BlockQuestionResponse>
)
