/*
 * Delivers the answer to a single regular-rating request to the caller as three values, or an
 * unexpected error when the rate is absent.
 */
package com.welmelio.guudjob.android.restV1.callbacks

import com.welmelio.guudjob.android.restV1.interfaces.IRegularRatingInterface
import com.welmelio.guudjob.android.restV1.responses.RegularRatingResponse
import retrofit.Callback
import retrofit.client.Response

/**
 * The rate is required; the survey and the configuration are passed on even when null.
 */
class RegularRatingCallback(callback: IRegularRatingInterface) : AbstractCallback(callback), Callback<RegularRatingResponse> {
    override fun success(response: RegularRatingResponse?, httpResponse: Response?) {
        // A null body and a null rate take the same path, and the message names only the rate.
        if (response?.rate == null) {
            processUnexpectedError(Exception("missing rate"))
            return
        }
        (restInterface as IRegularRatingInterface).onSuccess(response.rate, response.survey, response.ratingConfiguration)
    }
}
