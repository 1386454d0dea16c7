/*
 * Reads the earned points of an internal invitation from the response and passes only that value
 * to the interface. The body, the invitation and the earned points are checked in that order. The
 * first one that is null ends processing with its own unexpected-error message.
 */
package com.welmelio.guudjob.android.restV1.callbacks

import com.welmelio.guudjob.android.restV1.interfaces.IInternalInvitationInterface
import com.welmelio.guudjob.android.restV1.responses.InternalInvitationResponse

import retrofit.Callback
import retrofit.client.Response

class InternalInvitationCallback(callback: IInternalInvitationInterface) : AbstractCallback(callback), Callback<InternalInvitationResponse> {
	override fun success(response: InternalInvitationResponse?, retrofitResponse: Response?) {
		if (response == null) {
			processUnexpectedError(Exception("missing response"))
			return
		}
		if (response.internalInvitation == null) {
			processUnexpectedError(Exception("missing invitation"))
			return
		}
		if (response.internalInvitation.earnedPoints == null) {
			processUnexpectedError(Exception("missing earned points"))
			return
		}
		(restInterface as IInternalInvitationInterface).onSuccess(response.internalInvitation.earnedPoints)
	}
}
