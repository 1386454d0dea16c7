/*
 * Forwards the edited internal recognition from a Retrofit success to the create-ack interface,
 * and reports a null body as an unexpected error.
 */
package com.welmelio.guudjob.android.restV1.callbacks

import com.welmelio.guudjob.android.restV1.entity.InternalRecognitionEntity
import com.welmelio.guudjob.android.restV1.interfaces.ICreateAckInterface

import retrofit.Callback
import retrofit.client.Response

class EditAckCallback(callback: ICreateAckInterface) : AbstractCallback(callback), Callback<InternalRecognitionEntity> {
	/**
	 * On this path the second onSuccess argument is always null.
	 */
	override fun success(entity: InternalRecognitionEntity?, response: Response) {
		if (entity == null) {
			processUnexpectedError(Exception("missing internal recognition"))
			return
		}
		(restInterface as ICreateAckInterface).onSuccess(entity, null)
	}
}
