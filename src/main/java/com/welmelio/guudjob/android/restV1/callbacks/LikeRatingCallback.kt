/*
 * Passes myLikeId and likesCount from a like-rating response to the interface. The body, likesInfo
 * and likesCount are checked in turn, and each missing one ends processing with its own
 * unexpected-error message.
 */
package com.welmelio.guudjob.android.restV1.callbacks

import com.welmelio.guudjob.android.restV1.interfaces.ILikeRatingInterface
import com.welmelio.guudjob.android.restV1.responses.LikeRatingResponse

import retrofit.Callback
import retrofit.client.Response

class LikeRatingCallback(callback: ILikeRatingInterface) : AbstractCallback(callback), Callback<LikeRatingResponse> {
	override fun success(response: LikeRatingResponse?, retrofitResponse: Response?) {
		if (response == null) {
			processUnexpectedError(Exception("no like response"))
			return
		}
		if (response.likesInfo == null) {
			processUnexpectedError(Exception("no likes info"))
			return
		}
		// Only likesCount is checked here; myLikeId is forwarded as it is.
		if (response.likesInfo.likesCount == null) {
			processUnexpectedError(Exception("no likes count"))
			return
		}
		(restInterface as ILikeRatingInterface).onSuccess(response.likesInfo.myLikeId, response.likesInfo.likesCount)
	}
}
