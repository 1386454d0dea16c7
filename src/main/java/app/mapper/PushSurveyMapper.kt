/*
 * Turns the available push surveys response into a list of PushSurvey models, one for each survey
 * entry.
 */
package app.mapper

import app.support.DateFormatter
import com.welmelio.guudjob.android.models.PushSurvey
import com.welmelio.guudjob.android.restV1.mapper.AvatarMapper
import com.welmelio.guudjob.data.network.response.GetAvailablePushSurveysNetworkResponse

class PushSurveyMapper {

    companion object Factory {

        fun toPushSurveys(response: GetAvailablePushSurveysNetworkResponse): List<PushSurvey> {
                // A null list throws, while an empty list gives an empty result. Each survey needs
                // an id, name, first block id, start date and avatar. A null result from
                // DateFormatter.toStartDate or AvatarMapper.transform throws; the start date
                // raises a plain Exception, and the other checks raise RuntimeException. The
                // description may be null, and anonymous defaults to false.
                return response.pushSurveys?.map {
                    PushSurvey(
                            it.id ?: throw RuntimeException("missing id"),
                            it.name ?: throw RuntimeException("missing name"),
                            it.description,
                            it.firstBlockId ?: throw RuntimeException("missing first block id"),
                            DateFormatter.toStartDate(it.startDate)?: throw Exception("missing startDate"),
                            AvatarMapper.transform(it.mainCompanyAvatar)?: throw RuntimeException("missing avatar"),
                            it.anonymous ?: false
                    )
                }?: throw RuntimeException("missing list")
        }

    }

}
