/*
 * Maps a survey periods response into SurveyPeriod models in response order. Each period's blocks
 * go through SurveyBlocksMapper, and its start and end dates go through DateFormatter. A missing
 * required field throws a plain Exception and aborts the whole list.
 */
package app.mapper

import app.support.DateFormatter
import com.welmelio.guudjob.android.models.SurveyPeriod
import com.welmelio.guudjob.data.network.response.GetPerformanceSurveyPeriodsNetworkResponse

class SurveyPeriodsMapper {

    fun mapSurveyPeriods(response: GetPerformanceSurveyPeriodsNetworkResponse): List<SurveyPeriod> {

        // A null period list throws, whereas an empty one yields an empty result.
        val surveyPeriods = response.surveyPeriods
                ?: throw Exception("missing survey period list")

        return mutableListOf<SurveyPeriod>().apply {

            surveyPeriods.forEach {

                // startDate and endDate are passed to DateFormatter.parseDate even when null, and
                // the period fails only when that call returns null. Blocks must be present, while
                // surveyResponseDraftId may stay null.
                add(

                        SurveyPeriod(

                                id = it.id ?: throw Exception("missing id"),

                                blocks = it.blocks
                                        ?.let { blocksEntity -> SurveyBlocksMapper().toIdentifiables(blocksEntity) }
                                        ?: throw Exception("missing blocks in survey period"),

                                startDate = it.startDate
                                        .let { startDate -> DateFormatter.parseDate(startDate)
                                                ?: throw Exception("missing survey perido start date") },

                                endDate = it.endDate
                                        .let { endDate -> DateFormatter.parseDate(endDate)
                                                ?: throw Exception("missing survey perido end date") },

                                surveyResponseDraftId = it.surveyResponseDraftId

                        )

                )

            }

        }

    }

}
