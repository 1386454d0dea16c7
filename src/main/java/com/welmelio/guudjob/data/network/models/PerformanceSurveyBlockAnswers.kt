/*
 * Holds one performance survey block's answers, with identity taken from blockId alone by
 * overriding the generated equals and hashCode.
 */
package com.welmelio.guudjob.data.network.models

import com.welmelio.guudjob.android.models.BlockQuestionResponse

import java.io.Serializable

import com.google.gson.annotations.Expose

data class PerformanceSurveyBlockAnswers(
    override val blockId: String,
    override val answers: List<BlockQuestionResponse>,
    @field:Expose
    override var blockTitle: String?
): SurveyBlockAnswers, Serializable {
    /**
     * Answers and the mutable blockTitle are ignored, so two instances for the same block compare
     * equal and a HashSet keeps only one.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is PerformanceSurveyBlockAnswers) (blockId == other.blockId) else false
    }

    override fun hashCode(): Int {
        // Hash on blockId alone, consistent with equals.
        return blockId.hashCode()
    }
}
