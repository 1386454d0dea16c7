/*
 * Passes the available global products from a Retrofit success to the interface, and reports a
 * null body as an unexpected error.
 */
package com.welmelio.guudjob.android.restV1.callbacks

import com.welmelio.guudjob.android.restV1.interfaces.IGetAvailableGlobalproductsInterface
import com.welmelio.guudjob.android.restV1.responses.GetAvailableGlobalProductsResponse

import retrofit.Callback
import retrofit.client.Response

class GetAvailableGlobalProductsCallback(callback: IGetAvailableGlobalproductsInterface) : AbstractCallback(callback), Callback<GetAvailableGlobalProductsResponse> {
	override fun success(response: GetAvailableGlobalProductsResponse?, retrofitResponse: Response?) {
		if (response == null) {
			processUnexpectedError(Exception("no response received"))
			return
		}
		// availableProducts is forwarded without a null check. When restInterface is null, the
		// nullable cast with ?. skips onSuccess silently.
		val globalProducts = response.availableProducts
		(restInterface as IGetAvailableGlobalproductsInterface?)?.onSuccess(globalProducts)
	}
}
