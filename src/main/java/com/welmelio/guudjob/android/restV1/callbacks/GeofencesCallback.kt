/*
 * Delivers the geofences list from a Retrofit success to the geofences interface. A null body or
 * null list is reported as an unexpected error, and onSuccess is not called.
 */
package com.welmelio.guudjob.android.restV1.callbacks

import com.welmelio.guudjob.android.restV1.interfaces.IGeofencesInterface
import com.welmelio.guudjob.android.restV1.responses.GeofencesResponse

import retrofit.Callback
import retrofit.client.Response

class GeofencesCallback(callback: IGeofencesInterface) : AbstractCallback(callback), Callback<GeofencesResponse> {
	/**
	 * The nullable Retrofit response is never read.
	 */
	override fun success(response: GeofencesResponse?, retrofitResponse: Response?) {
		if (response == null) {
			processUnexpectedError(Exception("no response received"))
			return
		}
		if (response.geofences == null) {
			processUnexpectedError(Exception("no geofences received"))
			return
		}
		(restInterface as IGeofencesInterface).onSuccess(response.geofences)
	}
}
