/*
 * Passes department detail options from a Retrofit success to the callback, or reports a null body
 * as an unexpected error.
 */
package com.welmelio.guudjob.android.restV1.callbacks

import com.welmelio.guudjob.android.models.DepartmentDetailOptions
import com.welmelio.guudjob.android.restV1.interfaces.IDepartmentOptionsInterface

import retrofit.Callback
import retrofit.client.Response

class DepartmentOptionsCallback(val callback: IDepartmentOptionsInterface) : AbstractCallback(callback), Callback<DepartmentDetailOptions> {
	override fun success(options: DepartmentDetailOptions?, response: Response) {
		if (options == null) {
			processUnexpectedError(Exception("missing response"))
			return
		}
		// options is non-null here, so onSuccess never receives null.
		callback.onSuccess(options)
	}
}
