/*
 * Retrofit callback for creating an acknowledgement: it forwards the internal recognition and the
 * optional survey to ICreateAckInterface, or reports an unexpected error when the recognition is
 * missing.
 */
package com.welmelio.guudjob.android.restV1.callbacks

import com.welmelio.guudjob.android.restV1.interfaces.ICreateAckInterface
import com.welmelio.guudjob.android.restV1.responses.CreateAckResponse
import retrofit.Callback
import retrofit.client.Response

class CreateAckCallback(callback: ICreateAckInterface) : AbstractCallback(callback), Callback<CreateAckResponse> {

    /**
     * A missing body or recognition is an unexpected error; the survey may be null.
     */
    override fun success(ackResponse: CreateAckResponse?, response: Response) {

        // A null body and a null recognition share one message, so the reported error cannot tell
        // them apart.
        if (ackResponse == null || ackResponse.internalRecognition == null) {
            processUnexpectedError(Exception("missing internal recognition"))
            return
        }

        (restInterface as ICreateAckInterface).onSuccess(ackResponse.internalRecognition, ackResponse.survey)
    }
}
