/*
 * Converts a performance surveys response into Survey models in response order, with each survey's
 * blocks turned into identifiables by SurveyBlocksMapper.
 */
package app.mapper

import com.welmelio.guudjob.android.models.Survey
import com.welmelio.guudjob.data.network.response.GetPerformanceSurveysNetworkResponse

class SurveysMapper2 {

    fun mapSurveys(response: GetPerformanceSurveysNetworkResponse): List<Survey> {

        // A null survey list throws, while an empty one returns an empty list.
        val surveys = response.surveys
                ?: throw Exception("missing survey list")

        return mutableListOf<Survey>().apply {

            surveys.forEach {

                // id, name and blocks are required and throw in that order. sendEmailToEmployee
                // and anonymous default to false when absent.
                add(

                        Survey(

                                id = it.id ?: throw Exception("missing id"),

                                name = it.name ?: throw Exception("missing name"),

                                blocks = it.blocks
                                        ?.let { blocksEntity -> SurveyBlocksMapper().toIdentifiables(blocksEntity) }
                                        ?: throw Exception("missing blocks in survey"),

                                sendEmailToEmployee = it.sendEmailToEmployee ?: false,

                                anonymous = it.anonymous ?: false

                        )

                )

            }

        }

    }


}
