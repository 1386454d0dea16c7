/*
 * Calls the caller's onSuccess for every successful answer, never reading either Response
 * argument.
 */
package com.welmelio.guudjob.android.restV1.callbacks

import com.welmelio.guudjob.android.restV1.interfaces.ISuccessInterface
import retrofit.Callback
import retrofit.client.Response

/**
 * For requests whose body means nothing: any 2xx answer is a success.
 */
class SuccessCallback(callback: ISuccessInterface) : AbstractCallback(callback), Callback<Response> {
    /**
     * Both parameters are raw Responses because the generic type is Response.
     */
    override fun success(body: Response?, response: Response?) {
        (restInterface as ISuccessInterface).onSuccess()
    }
}
