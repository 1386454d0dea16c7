/*
 * Checks a department response for a body, a section and a section configuration, in that order.
 * Processing stops at the first missing part, which is reported as an unexpected error; otherwise
 * section and configuration go to the callback.
 */
package com.welmelio.guudjob.android.restV1.callbacks

import com.welmelio.guudjob.android.restV1.interfaces.IDepartmentInterface
import com.welmelio.guudjob.android.restV1.responses.DepartmentResponse

import retrofit.Callback
import retrofit.client.Response

/**
 * callback is kept as a property, so success calls it directly without casting restInterface.
 */
class DepartmentCallback(val callback: IDepartmentInterface) : AbstractCallback(callback), Callback<DepartmentResponse> {
	override fun success(departmentResponse: DepartmentResponse?, response: Response) {
		if (departmentResponse == null) {
			processUnexpectedError(Exception("missing response"))
			return
		}
		if (departmentResponse.section == null) {
			processUnexpectedError(Exception("missing section"))
			return
		}
		if (departmentResponse.sectionConfiguration == null) {
			processUnexpectedError(Exception("missing configuration"))
			return
		}
		callback.onSuccess(departmentResponse.section, departmentResponse.sectionConfiguration)
	}
}
