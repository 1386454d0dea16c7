/*
 * Forwards a non-null ratings answer to the caller's updateRatesUi; a null body is reported as an
 * unexpected error instead.
 */
package com.welmelio.guudjob.android.restV1.callbacks

import com.welmelio.guudjob.android.restV1.interfaces.IRatingsInterface
import com.welmelio.guudjob.android.restV1.responses.RatingsResponse
import retrofit.Callback
import retrofit.client.Response

class RatingsCallback(callback: IRatingsInterface) : AbstractCallback(callback), Callback<RatingsResponse> {
    override fun success(response: RatingsResponse?, httpResponse: Response?) {
        // Only the body is checked; its contents go to updateRatesUi as they are.
        if (response == null) {
            processUnexpectedError(Exception("missing response"))
            return
        }
        (restInterface as IRatingsInterface).updateRatesUi(response)
    }
}
