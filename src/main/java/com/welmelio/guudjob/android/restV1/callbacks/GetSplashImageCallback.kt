/*
 * Extracts the image code from a splash image response and hands it to the interface. A null body
 * or null code is reported as an unexpected error.
 */
package com.welmelio.guudjob.android.restV1.callbacks

import com.welmelio.guudjob.android.restV1.interfaces.IGetSplashImageInterface
import com.welmelio.guudjob.android.restV1.responses.GetSplashImageResponse

import retrofit.Callback
import retrofit.client.Response

class GetSplashImageCallback(callback: IGetSplashImageInterface) : AbstractCallback(callback), Callback<GetSplashImageResponse> {
	override fun success(response: GetSplashImageResponse?, retrofitResponse: Response?) {
		if (response == null) {
			processUnexpectedError(Exception("no response received"))
			return
		}
		// Copying imageCode into a local lets the null check smart-cast it for onSuccess.
		val splashId = response.imageCode
		if (splashId == null) {
			processUnexpectedError(Exception("no user id received"))
			return
		}
		(restInterface as IGetSplashImageInterface?)?.onSuccess(splashId)
	}
}
