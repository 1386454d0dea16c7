/*
 * Turns the answer to a single internal-rating request into one onSuccess call carrying the rating
 * and its detail configuration, or into an unexpected error.
 */
package com.welmelio.guudjob.android.restV1.callbacks

import com.welmelio.guudjob.android.restV1.interfaces.IInternalRatingInterface
import com.welmelio.guudjob.android.restV1.responses.InternalRatingResponse
import retrofit.Callback
import retrofit.client.Response

/**
 * The rating is required; its configuration is passed on even when null.
 */
class InternalRatingCallback(callback: IInternalRatingInterface) : AbstractCallback(callback), Callback<InternalRatingResponse> {
    override fun success(response: InternalRatingResponse?, httpResponse: Response?) {
        // Copying to a local val keeps the null check valid for the call below.
        val rating = response?.rating
        if (rating == null) {
            processUnexpectedError(Exception("missing internal rating"))
            return
        }
        (restInterface as IInternalRatingInterface).onSuccess(rating, response.ratingConfiguration)
    }
}
