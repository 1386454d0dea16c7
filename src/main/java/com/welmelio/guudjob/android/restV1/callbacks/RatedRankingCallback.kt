/*
 * Forwards a rated-ranking response as a whole to the IRatedRankingInterface listener; only a null
 * body is filtered out and reported through processUnexpectedError.
 */
package com.welmelio.guudjob.android.restV1.callbacks

import com.welmelio.guudjob.android.restV1.interfaces.IRatedRankingInterface
import com.welmelio.guudjob.android.restV1.responses.RatedRankingResponse
import retrofit.Callback
import retrofit.client.Response

class RatedRankingCallback(callback: IRatedRankingInterface) : AbstractCallback(callback), Callback<RatedRankingResponse> {

    /**
     * A null body is reported as an unexpected error before reaching the listener.
     */
    override fun success(rankingResponse: RatedRankingResponse?, response: Response) {
        if (rankingResponse == null) {
            processUnexpectedError(Exception("missing body"))
            // Without this return, the cast listener would still get a call with the null body.
            return
        }
        (restInterface as IRatedRankingInterface).onSuccess(rankingResponse)
    }
}
