/*
 * Converts an internal recognition survey entity into a Survey whose blocks are reduced to ids by
 * SurveyBlocksMapper.
 */
package app.mapper

import com.welmelio.guudjob.android.models.Survey
import com.welmelio.guudjob.android.restV1.entity.InternalRecognitionSurveyEntity

class SurveyMapper {

    fun toSurvey(response: InternalRecognitionSurveyEntity?): Survey? {
        // A null entity yields null instead of throwing, while a present entity with missing id or
        // blocks still throws.
        if (response == null) return null

        return Survey(
            response.id ?: throw Exception("missing id"),
            "",
            response.blocks?.let { SurveyBlocksMapper().toIdentifiables(it) }
                ?: throw Exception("missing blocks in survey")
        )
    }
}
