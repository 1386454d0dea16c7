/*
 * Wraps a flat list of question responses under performanceAnswers, with no block id.
 */
package com.welmelio.guudjob.data.network.models

import com.welmelio.guudjob.android.models.BlockQuestionResponse

data class PerformanceSurveySingleBlockAnswers(
    val performanceAnswers: List<BlockQuestionResponse>
)
