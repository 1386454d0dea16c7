package com.welmelio.guudjob.android.restV1.callbacks

import com.welmelio.guudjob.android.restV1.interfaces.IQuadaLorInterface
import com.welmelio.guudjob.android.restV1.responses.QuadaLorResponse
import retrofit.Callback
import retrofit.client.Response

/**
 * Passes the whole response through unchecked, so any validation of its fields is left to the
 * listener.
 */
class QuadaLorCallback(callback: IQuadaLorInterface) : AbstractCallback(callback), Callback<QuadaLorResponse> {

    /**
     * A null body is reported as an unexpected error before any listener code runs.
     */
    override fun success(ratingsResponse: QuadaLorResponse?, response: Response) {
        if (ratingsResponse == null) {
            processUnexpectedError(Exception("missing body"))
            return
        }
        (restInterface as IQuadaLorInterface).onSuccess(ratingsResponse)
    }
}
