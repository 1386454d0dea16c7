/*
 * Holds one internal survey block's answers; the overridden equals and hashCode make blockId the
 * sole identity, replacing the data-class versions.
 */
package com.welmelio.guudjob.data.network.models

import com.welmelio.guudjob.android.models.BlockQuestionResponse

import java.io.Serializable

import com.google.gson.annotations.Expose

data class InternalSurveyBlockAnswers(
    override val blockId: String,
    override val answers: List<BlockQuestionResponse>,
    @field:Expose
    override var blockTitle: String?
):
    SurveyBlockAnswers, Serializable {
    /**
     * Equal whenever blockId matches, even if answers or the mutable blockTitle differ, so sets
     * and map keys keep one entry per block.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is InternalSurveyBlockAnswers) (blockId == other.blockId) else false
    }

    override fun hashCode(): Int {
        // Hashes blockId alone, consistent with equals.
        return blockId.hashCode()
    }
}
