/*
 * Delegates conversion of a survey block network response to the injected app.mapper mapper and
 * exposes it as a plain function type.
 */
package com.welmelio.guudjob.data.network

import com.welmelio.guudjob.android.models.SurveyBlock
import com.welmelio.guudjob.data.network.response.GetSurveyBlockNetworkResponse

class SurveyBlockMapper(private val mapper: app.mapper.SurveyBlockMapper
): (GetSurveyBlockNetworkResponse) -> (SurveyBlock) {

    override fun invoke(p1: GetSurveyBlockNetworkResponse): SurveyBlock {
        return mapper.toSurveyBlock(p1)
    }
}
