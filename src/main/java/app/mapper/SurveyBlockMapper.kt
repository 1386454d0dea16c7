/*
 * Unwraps the block from a survey network response and builds a SurveyBlock, mapping its questions
 * through BlockQuestionMapper and throwing when mandatory fields are null.
 */
package app.mapper

import com.welmelio.guudjob.android.models.SurveyBlock
import com.welmelio.guudjob.data.network.response.GetSurveyBlockNetworkResponse

class SurveyBlockMapper {

    fun toSurveyBlock(response: GetSurveyBlockNetworkResponse): SurveyBlock {
        // with() makes the unwrapped block the receiver, so each this below is the block, not the
        // response.
        return with(response.block ?: throw Exception("missing survey")) {
            // Questions end up in a mutable list; finishTheSurvey falls back to false, and
            // anonymousMessage and nextBlockId may stay null.
            SurveyBlock(
                id = this.id ?: throw Exception("missing id"),
                name = this.name ?: throw Exception("missing name"),
                description = this.description ?: throw Exception("missing description"),
                anonymousMessage = this.anonymousMessage,
                nextBlockId = this.nextBlockId,
                questions = this.questions?.let { BlockQuestionMapper().toBlockQuestions(it)?.toMutableList() }
                    ?: throw Exception("missing blocks in survey"),
                finishTheSurvey = this.finishTheSurvey ?: false
            )
        }
    }
}
