/*
 * Extracts the id from a user-id response and passes it to the interface, and reports a null body
 * or null id as an unexpected error.
 */
package com.welmelio.guudjob.android.restV1.callbacks

import com.welmelio.guudjob.android.restV1.interfaces.IGetUserIdInterface
import com.welmelio.guudjob.android.restV1.responses.GetUserIdResponse

import retrofit.Callback
import retrofit.client.Response

class GetUserIdCallback(callback: IGetUserIdInterface) : AbstractCallback(callback), Callback<GetUserIdResponse> {
	override fun success(response: GetUserIdResponse?, retrofitResponse: Response?) {
		if (response == null) {
			processUnexpectedError(Exception("no response received"))
			return
		}
		// The local copy lets the compiler smart-cast id to non-null after the check.
		val id = response.id
		if (id == null) {
			processUnexpectedError(Exception("no user id received"))
			return
		}
		(restInterface as IGetUserIdInterface?)?.onSuccess(id)
	}
}
