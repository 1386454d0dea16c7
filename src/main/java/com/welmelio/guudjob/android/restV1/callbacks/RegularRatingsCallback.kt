/*
 * Hands a non-null regular-ratings answer to the caller unchanged and reports a null body as an
 * unexpected error.
 */
package com.welmelio.guudjob.android.restV1.callbacks

import com.welmelio.guudjob.android.restV1.interfaces.IRegularRatingsInterface
import com.welmelio.guudjob.android.restV1.responses.RegularRatingsResponse
import retrofit.Callback
import retrofit.client.Response

class RegularRatingsCallback(callback: IRegularRatingsInterface) : AbstractCallback(callback), Callback<RegularRatingsResponse> {
    override fun success(response: RegularRatingsResponse?, httpResponse: Response?) {
        // Nothing inside the response is checked here, so the receiver must cope with empty or
        // null fields.
        if (response == null) {
            processUnexpectedError(Exception("missing response"))
            return
        }
        (restInterface as IRegularRatingsInterface).onSuccess(response)
    }
}
