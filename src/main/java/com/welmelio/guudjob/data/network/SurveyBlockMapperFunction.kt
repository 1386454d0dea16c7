/*
 * Turns a GetSurveyBlockNetworkResponse into a SurveyBlock by delegating to the injected
 * SurveyBlockMapper, so the mapper can stand where a plain function is expected.
 */
package com.welmelio.guudjob.data.network

import com.welmelio.guudjob.android.models.SurveyBlock
import com.welmelio.guudjob.data.network.response.GetSurveyBlockNetworkResponse
import app.mapper.SurveyBlockMapper

internal class SurveyBlockMapperFunction(private val mapper: SurveyBlockMapper) : (GetSurveyBlockNetworkResponse) -> SurveyBlock {
    override fun invoke(response: GetSurveyBlockNetworkResponse): SurveyBlock {
        return mapper.toSurveyBlock(response)
    }

}
