/*
 * Forwards the group acknowledgement configuration entity from a Retrofit success to the
 * interface, and reports a null entity as an unexpected error.
 */
package com.welmelio.guudjob.android.restV1.callbacks

import com.welmelio.guudjob.android.restV1.entity.PriteNorConfigurationEntity
import com.welmelio.guudjob.android.restV1.interfaces.IGroupAckConfigurationInterface

import retrofit.Callback
import retrofit.client.Response

class GetGroupAckConfigurationCallback(callback: IGroupAckConfigurationInterface) : AbstractCallback(callback), Callback<PriteNorConfigurationEntity> {
	override fun success(entity: PriteNorConfigurationEntity?, response: Response?) {
		// Returning here means onSuccess only ever receives a non-null configuration.
		if (entity == null) {
			processUnexpectedError(Exception("missing configuration for group acknowledgement"))
			return
		}
		(restInterface as IGroupAckConfigurationInterface).onSuccess(entity)
	}
}
