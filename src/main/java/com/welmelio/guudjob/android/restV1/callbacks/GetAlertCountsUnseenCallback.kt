/*
 * Hands the unseen notification and unseen chat counts from the response to the interface, and
 * reports a null body as an unexpected error.
 */
package com.welmelio.guudjob.android.restV1.callbacks

import com.welmelio.guudjob.android.restV1.interfaces.IGetAlertCountsUnseenInterface
import com.welmelio.guudjob.android.restV1.responses.GetAlertCountsUnseenResponse

import retrofit.Callback
import retrofit.client.Response

class GetAlertCountsUnseenCallback(callback: IGetAlertCountsUnseenInterface) : AbstractCallback(callback), Callback<GetAlertCountsUnseenResponse> {
	/**
	 * The counts are not null-checked. The cast to a nullable type with ?. skips onSuccess when
	 * restInterface is null.
	 */
	override fun success(response: GetAlertCountsUnseenResponse?, retrofitResponse: Response?) {
		if (response == null) {
			processUnexpectedError(Exception("no response received"))
			return
		}
		(restInterface as IGetAlertCountsUnseenInterface?)?.onSuccess(response.unseenNotifications, response.unseenChats)
	}
}
