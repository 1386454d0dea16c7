/*
 * Retrofit callback that turns a can-rate response into one of three outcomes: onCanRate for a
 * true result, onCannotRate with the server's error id for false, or an unexpected error when the
 * body, result or error id is missing.
 */
package com.welmelio.guudjob.android.restV1.callbacks

import com.welmelio.guudjob.android.restV1.interfaces.ICanRateInterface
import com.welmelio.guudjob.android.restV1.responses.CanRateResponse
import retrofit.Callback
import retrofit.client.Response

class CanRateCallback(callback: ICanRateInterface?) : AbstractCallback(callback), Callback<CanRateResponse> {

    private fun processCanRate() {

        // The listener may be null, so the outcome call is silently skipped when none was
        // supplied.
        val restInterface = restInterface as ICanRateInterface?
        restInterface?.onCanRate()
    }

    private fun processCannotRate(guudjobErrorId: Int) {

        val restInterface = restInterface as ICanRateInterface?
        restInterface?.onCannotRate(guudjobErrorId)
    }

    override fun success(response: CanRateResponse?, httpResponse: Response?) {

        // A null body never reaches processResponse; it is reported directly as an unexpected
        // error.
        response?.let {
            processResponse(it)
        } ?: processUnexpectedError(Exception("missing response"))
    }

    private fun processResponse(response: CanRateResponse) {

        if (response.result == null) {
            processUnexpectedError(Exception("missing result"))
            return
        }

        if (response.result) {
            processCanRate()
        } else {

            // A false result needs an error id: result=false with guudjobError=null ends as an
            // unexpected error, not as a cannot-rate outcome.
            val guudjobErrorId = response.guudjobError
            if (guudjobErrorId == null) {
                processUnexpectedError(Exception("missing guudjob error"))
                return
            }

            processCannotRate(guudjobErrorId)
        }
    }

}
