/*
 * Passes the groupal recognition and its configuration from a PriteNor response to the interface,
 * and reports a null body or null recognition as an unexpected error.
 */
package com.welmelio.guudjob.android.restV1.callbacks

import com.welmelio.guudjob.android.restV1.interfaces.IPriteNorInterface
import com.welmelio.guudjob.android.restV1.responses.PriteNorResponse

import retrofit.Callback
import retrofit.client.Response

class PriteNorCallback(callback: IPriteNorInterface) : AbstractCallback(callback), Callback<PriteNorResponse> {
	override fun success(response: PriteNorResponse?, retrofitResponse: Response?) {
		if (response == null) {
			processUnexpectedError(Exception("missing response"))
			return
		}
		// Only the recognition is required; groupalRecognitionConfiguration is forwarded without a
		// check.
		if (response.groupalRecognition == null) {
			processUnexpectedError(Exception("missing internal recognition"))
			return
		}
		(restInterface as IPriteNorInterface).onSuccess(response.groupalRecognition, response.groupalRecognitionConfiguration)
	}
}
