/*
 * Passes the home configuration entity from a Retrofit success to the interface, or reports a null
 * entity as an unexpected error.
 */
package com.welmelio.guudjob.android.restV1.callbacks

import com.welmelio.guudjob.android.restV1.entity.HomeConfigurationEntity
import com.welmelio.guudjob.android.restV1.interfaces.IHomeConfigurationInterface

import retrofit.Callback
import retrofit.client.Response

class HomeConfigurationCallback(callback: IHomeConfigurationInterface) : AbstractCallback(callback), Callback<HomeConfigurationEntity> {
	/**
	 * The Retrofit response argument is not read.
	 */
	override fun success(entity: HomeConfigurationEntity?, response: Response?) {
		if (entity == null) {
			processUnexpectedError(Exception("missing response"))
			return
		}
		(restInterface as IHomeConfigurationInterface).onSuccess(entity)
	}
}
