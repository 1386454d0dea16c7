/*
 * Forwards a rater-ranking response as a whole to the IRaterRankingInterface listener; only a null
 * body is filtered out and reported through processUnexpectedError.
 */
package com.welmelio.guudjob.android.restV1.callbacks

import com.welmelio.guudjob.android.restV1.interfaces.IRaterRankingInterface
import com.welmelio.guudjob.android.restV1.responses.RaterRankingResponse
import retrofit.Callback
import retrofit.client.Response

class RaterRankingCallback(callback: IRaterRankingInterface) : AbstractCallback(callback), Callback<RaterRankingResponse> {

    /**
     * A null body is reported as an unexpected error before reaching the listener.
     */
    override fun success(rankingResponse: RaterRankingResponse?, response: Response) {
        if (rankingResponse == null) {
            processUnexpectedError(Exception("missing body"))
            // Without this return, the cast listener would still get a call with the null body.
            return
        }
        (restInterface as IRaterRankingInterface).onSuccess(rankingResponse)
    }
}
