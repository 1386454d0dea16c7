/*
 * Turns an open-rating response into a call to the IOpenRatingInterface listener with the void
 * rate and its configuration. A null body, rate or configuration goes to processUnexpectedError
 * instead, so onSuccess only ever gets both values.
 */
package com.welmelio.guudjob.android.restV1.callbacks

import com.welmelio.guudjob.android.restV1.interfaces.IOpenRatingInterface
import com.welmelio.guudjob.android.restV1.responses.GetOpenRatingResponse
import retrofit.Callback
import retrofit.client.Response

class OpenRatingCallback(callback: IOpenRatingInterface) : AbstractCallback(callback), Callback<GetOpenRatingResponse> {

    override fun success(response: GetOpenRatingResponse?, httpResponse: Response?) {
        val iori = restInterface as IOpenRatingInterface

        // A missing rate or configuration is reported as an unexpected error.
        if (response != null && response.voidRate != null) {
            // Arguments are evaluated before the call, so a null configuration returns through
            // processUnexpectedError and onSuccess never runs.
            iori.onSuccess(
                    response.voidRate!!,
                    response.voidRateConfiguration ?: return processUnexpectedError(Exception("missing void rate configuration")))
        } else {
            processUnexpectedError(Exception("missing void rate"))
        }
    }
}
