/*
 * Turns a Retrofit result for creating an open rating into calls on restInterface, passing the
 * void rate on success and reporting a null body or null rate as an unexpected error.
 */
package com.welmelio.guudjob.android.restV1.callbacks

import com.welmelio.guudjob.android.restV1.interfaces.ICreateOpenRatingInterface
import com.welmelio.guudjob.android.restV1.responses.CreateOpenRatingResponse

import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

class CreateOpenRatingCallback(callback: ICreateOpenRatingInterface) : AbstractCallback(callback), Callback<CreateOpenRatingResponse> {
	override fun processErrorWithCode(error: RetrofitError) {
		// Server error code 6 goes to onMaxNumberOfRatingsExceeded; every other code falls back to
		// the base handling.
		if (getErrorCode(error) == 6)
			(restInterface as ICreateOpenRatingInterface).onMaxNumberOfRatingsExceeded()
		else
			super.processErrorWithCode(error)
	}

	override fun success(createResponse: CreateOpenRatingResponse?, response: Response) {
		if (createResponse == null || createResponse.voidRate == null) {
			processUnexpectedError(Exception("missing void rate"))
			return
		}
		(restInterface as ICreateOpenRatingInterface).onSuccess(createResponse.voidRate)
	}
}
