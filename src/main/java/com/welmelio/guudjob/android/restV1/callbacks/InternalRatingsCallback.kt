/*
 * Passes the whole internal-ratings response on to the caller unchanged; only a null body is
 * rejected, so empty or partial contents still reach onSuccess.
 */
package com.welmelio.guudjob.android.restV1.callbacks

import com.welmelio.guudjob.android.restV1.interfaces.IInternalRatingsInterface
import com.welmelio.guudjob.android.restV1.responses.InternalRatingsResponse
import retrofit.Callback
import retrofit.client.Response

class InternalRatingsCallback(callback: IInternalRatingsInterface) : AbstractCallback(callback), Callback<InternalRatingsResponse> {
    override fun success(response: InternalRatingsResponse?, httpResponse: Response?) {
        // Return follows the report so onSuccess is never called for the same answer.
        if (response == null) {
            processUnexpectedError(Exception("missing response"))
            return
        }
        (restInterface as IInternalRatingsInterface).onSuccess(response)
    }
}
