/*
 * A function wrapper around SurveysMapper that turns a GetInternalSurveysNetworkResponse into a
 * list of Survey by calling toSurveys.
 */
package com.welmelio.guudjob.data.network

import com.welmelio.guudjob.android.models.Survey
import com.welmelio.guudjob.data.network.response.GetInternalSurveysNetworkResponse
import app.mapper.SurveysMapper

internal class InternalSurveysMapperFunction(private val mapper: SurveysMapper) : (GetInternalSurveysNetworkResponse) -> List<Survey> {

    override fun invoke(response: GetInternalSurveysNetworkResponse): List<Survey> {
        return mapper.toSurveys(response)
    }

}
