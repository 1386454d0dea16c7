/*
 * Converts a performance surveys network response into a list of Survey models when invoked,
 * delegating the whole response to the injected SurveysMapper2.
 */
package com.welmelio.guudjob.data.network

import app.mapper.SurveysMapper2
import com.welmelio.guudjob.android.models.Survey
import com.welmelio.guudjob.data.network.response.GetPerformanceSurveysNetworkResponse

class PerformanceSurveysMapper(private val mapper: SurveysMapper2
): (GetPerformanceSurveysNetworkResponse) -> (List<Survey>) {

    override fun invoke(p1: GetPerformanceSurveysNetworkResponse): List<Survey> {
        return mapper.mapSurveys(p1)
    }
}
