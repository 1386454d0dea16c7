/*
 * Passes the user from an edit-user-info response to the interface, and stops with an unexpected
 * error when the body or its user is null.
 */
package com.welmelio.guudjob.android.restV1.callbacks

import com.welmelio.guudjob.android.restV1.interfaces.IEditUserInfoInterface
import com.welmelio.guudjob.android.restV1.responses.EditUserInfoResponse

import retrofit.Callback
import retrofit.client.Response

class EditUserInfoCallback(callback: IEditUserInfoInterface) : AbstractCallback(callback), Callback<EditUserInfoResponse> {
	override fun success(editUserInfoResponse: EditUserInfoResponse?, response: Response) {
		if (editUserInfoResponse == null) {
			processUnexpectedError(Exception("missing response"))
			return
		}
		// The user is checked apart from the body, so each missing part gets its own message.
		if (editUserInfoResponse.user == null) {
			processUnexpectedError(Exception("missing user"))
			return
		}
		(restInterface as IEditUserInfoInterface).onSuccess(editUserInfoResponse.user)
	}
}
