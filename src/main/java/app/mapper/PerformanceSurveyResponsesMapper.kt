/*
 * Converts a paginated performance-survey network response into a
 * PerformanceSurveyResponsesPaginated model. Each raw item becomes a
 * PerformanceSurveyItemResponse, and the previous and next page markers are copied into a
 * Pagination. A required field that is missing throws a plain Exception naming it, so one
 * incomplete item fails the whole page. Optional flags fall back to false.
 */
package app.mapper

import app.support.DateFormatter
import com.welmelio.guudjob.android.models.Pagination
import com.welmelio.guudjob.android.models.PerformanceSurveyResponsesPaginated
import com.welmelio.guudjob.android.restV1.mapper.ProfileMapper
import com.welmelio.guudjob.data.network.response.GetPerformanceSurveyItemsNetworkResponse
import com.welmelio.guudjob.data.network.response.PerformanceSurveyItemResponse

class PerformanceSurveyResponsesMapper {



    companion object {



        /**
         * Called through the companion object. It reads each item and its nested survey node, and
         * hands profile conversion to ProfileMapper and results conversion to SurveyResultsMapper.
         */
        fun mapPerformanceSurveyResponses(response: GetPerformanceSurveyItemsNetworkResponse): PerformanceSurveyResponsesPaginated {

            // A null list throws at once. An empty list yields an empty page, as long as
            // pagination is present.
            val surveyResponses = response.surveyResponses
                    ?: throw Exception("missing survey list")

            // Every survey-derived field goes through survey?, so a null survey node throws at
            // name, the first required one after id. doneAt is passed to DateFormatter.parseDate
            // even when null, and the item fails only when that call returns null. Results throw
            // both when absent and when SurveyResultsMapper returns null. draft, canEdit,
            // canContinue and isValidated default to false. Pagination is evaluated after the
            // items, so item errors surface first.
            return PerformanceSurveyResponsesPaginated(

                    responses = ArrayList(surveyResponses.map { surveyItem ->


                        PerformanceSurveyItemResponse(

                                id = surveyItem.id ?: throw Exception("missing id"),

                                profile = surveyItem.profile
                                        ?.let { profileEntity ->

                                            ProfileMapper().transformProfile(profileEntity)

                                        },

                                name = surveyItem.survey?.name ?: throw Exception("missing name"),

                                description = surveyItem.survey?.description,

                                doneAt = surveyItem.survey?.doneAt
                                            .let { doneAt -> DateFormatter.parseDate(doneAt)
                                                    ?: throw Exception("missing doneAt in survey") },

                                surveyId = surveyItem.survey?.id ?: throw Exception("missing survey id"),

                                surveyResults = surveyItem.survey?.surveyResults
                                        .let { surveyResults ->

                                            SurveyResultsMapper.toSimpleSurveyResults(
                                                    surveyResults
                                                            ?: throw Exception("missing results")
                                            )
                                                    ?: throw Exception("missing results")

                                        } ,

                                linkEmailPreview = surveyItem.linkEmailPreview,

                                draft = surveyItem.draft ?: false,

                                canEdit = surveyItem.canEdit ?: false,

                                canContinue = surveyItem.canContinue ?: false,

                                isValidated = surveyItem.isValidated ?: false,

                                surveyPeriodId = surveyItem.surveyPeriodId,

                                firstBlockId = surveyItem.firstBlockId

                        )

                    }),

                    pagination = response.pagination
                            ?.let { pagination ->

                                Pagination(

                                        prevPage = pagination.prevPage,

                                        nextPage = pagination.nextPage

                                )

                            }
                            ?: throw Exception("missing pagination")

            )

        }



    }



}
