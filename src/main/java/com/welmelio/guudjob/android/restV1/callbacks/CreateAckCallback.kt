package com.welmelio.guudjob.android.restV1.callbacks

import com.welmelio.guudjob.android.restV1.interfaces.ICreateAckInterface
import com.welmelio.guudjob.android.restV1.responses.CreateAckResponse
import retrofit.Callback
import retrofit.client.Response

class CreateAckCallback(callback: ICreateAckInterface) : AbstractCallback(callback), Callback<CreateAckResponse> {

    /**
     * The response is declared non-null here, so only the recognition is checked; the survey may
     * be null.
     */
    override fun success(ackResponse: CreateAckResponse, response: Response) {

        if (ackResponse.internalRecognition == null) {
            processUnexpectedError(Exception("missing internal recognition"))
            return
        }

        (restInterface as ICreateAckInterface).onSuccess(ackResponse.internalRecognition, ackResponse.survey)
    }
}
