/*
 * Receives the whole RaterRankingResponse of a successful ranking request.
 */
package com.welmelio.guudjob.android.restV1.interfaces

import com.welmelio.guudjob.android.restV1.responses.RaterRankingResponse

interface IRaterRankingInterface : IRestInterface {
    fun onSuccess(response: RaterRankingResponse)
}
