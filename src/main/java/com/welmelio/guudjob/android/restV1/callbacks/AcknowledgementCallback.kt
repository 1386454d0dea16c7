/*
 * Retrofit callback that validates an acknowledgement response and passes its internal recognition
 * and configuration to the IAcknowledgementInterface given at construction. A missing body or
 * recognition is routed to processUnexpectedError instead.
 */
package com.welmelio.guudjob.android.restV1.callbacks

import com.welmelio.guudjob.android.restV1.interfaces.IAcknowledgementInterface
import com.welmelio.guudjob.android.restV1.responses.AcknowledgementResponse
import retrofit.Callback
import retrofit.client.Response

class AcknowledgementCallback(callback: IAcknowledgementInterface) : AbstractCallback(callback), Callback<AcknowledgementResponse> {

    override fun success(response: AcknowledgementResponse?, httpResponse: Response?) {

        if (response == null) {
            processUnexpectedError(Exception("missing response"))
            return
        }

        // Only the recognition is required; the configuration goes to onSuccess unchecked, so it
        // may be null there.
        if (response.internalRecognition == null) {
            processUnexpectedError(Exception("missing internal recognition"))
            return
        }

        (restInterface as IAcknowledgementInterface).onSuccess(response.internalRecognition, response.internalRecognitionConfiguration)
    }
}
