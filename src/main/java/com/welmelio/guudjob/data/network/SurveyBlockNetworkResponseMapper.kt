/*
 * Wraps the injected SurveyBlockMapper as a Function1 that converts a
 * GetSurveyBlockNetworkResponse into a SurveyBlock by calling toSurveyBlock.
 */
package com.welmelio.guudjob.data.network

import app.mapper.SurveyBlockMapper
import com.welmelio.guudjob.android.models.SurveyBlock
import com.welmelio.guudjob.data.network.response.GetSurveyBlockNetworkResponse

class SurveyBlockNetworkResponseMapper(
    private val mapper: SurveyBlockMapper
) : Function1<GetSurveyBlockNetworkResponse, SurveyBlock> {
    override fun invoke(networkResponse: GetSurveyBlockNetworkResponse): SurveyBlock
            = mapper.toSurveyBlock(networkResponse)
}
