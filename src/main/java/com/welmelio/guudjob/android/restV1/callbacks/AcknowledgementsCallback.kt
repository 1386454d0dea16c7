/*
 * Retrofit callback that hands the whole recognition-objects response, not just one field, to
 * IAcknowledgementsInterface, or reports an unexpected error when the body is null.
 */
package com.welmelio.guudjob.android.restV1.callbacks

import com.welmelio.guudjob.android.restV1.interfaces.IAcknowledgementsInterface
import com.welmelio.guudjob.android.restV1.responses.RecognitionObjectsResponse
import retrofit.Callback
import retrofit.client.Response

class AcknowledgementsCallback(callback: IAcknowledgementsInterface) : AbstractCallback(callback), Callback<RecognitionObjectsResponse> {

    override fun success(response: RecognitionObjectsResponse?, httpResponse: Response?) {

        if (response == null) {
            processUnexpectedError(Exception("missing response"))
            return
        }

        (restInterface as IAcknowledgementsInterface).onSuccess(response)
    }
}
