/*
 * Forwards the configuration from an internal rating configuration response to the interface, and
 * reports a null body as an unexpected error.
 */
package com.welmelio.guudjob.android.restV1.callbacks

import com.welmelio.guudjob.android.restV1.interfaces.IInternalRatingConfigurationInterface
import com.welmelio.guudjob.android.restV1.responses.InternalRatingConfigurationResponse

import retrofit.Callback
import retrofit.client.Response

class InternalRatingConfigurationCallback(callback: IInternalRatingConfigurationInterface) : AbstractCallback(callback), Callback<InternalRatingConfigurationResponse> {
	/**
	 * configuration itself is not null-checked, so onSuccess receives it exactly as the body holds
	 * it.
	 */
	override fun success(response: InternalRatingConfigurationResponse?, retrofitResponse: Response?) {
		if (response == null) {
			processUnexpectedError(Exception("no response received"))
			return
		}
		(restInterface as IInternalRatingConfigurationInterface).onSuccess(response.configuration)
	}
}
