/*
 * Exposes the injected SurveyPeriodsMapper as a Function1 that turns a performance-survey periods
 * response into a List of SurveyPeriod, delegating entirely to mapSurveyPeriods.
 */
package com.welmelio.guudjob.data.network

import app.mapper.SurveyPeriodsMapper
import com.welmelio.guudjob.android.models.SurveyPeriod
import com.welmelio.guudjob.data.network.response.GetPerformanceSurveyPeriodsNetworkResponse

class SurveyPeriodsListMapper(
    private val mapper: SurveyPeriodsMapper
) : Function1<GetPerformanceSurveyPeriodsNetworkResponse, List<SurveyPeriod>> {
    override fun invoke(networkResponse: GetPerformanceSurveyPeriodsNetworkResponse): List<SurveyPeriod>
        = mapper.mapSurveyPeriods(networkResponse)
}
