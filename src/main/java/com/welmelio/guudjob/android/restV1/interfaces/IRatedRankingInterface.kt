/*
 * Receives the whole RatedRankingResponse of a successful ranking request.
 */
package com.welmelio.guudjob.android.restV1.interfaces

import com.welmelio.guudjob.android.restV1.responses.RatedRankingResponse

interface IRatedRankingInterface : IRestInterface {
    fun onSuccess(response: RatedRankingResponse)
}
