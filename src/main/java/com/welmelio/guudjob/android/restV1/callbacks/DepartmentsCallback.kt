/*
 * Validates a departments response and passes its company to the callback. A null body or company,
 * then a null sections list, each end processing with an unexpected error.
 */
package com.welmelio.guudjob.android.restV1.callbacks

import com.welmelio.guudjob.android.restV1.interfaces.IDepartmentsInterface
import com.welmelio.guudjob.android.restV1.responses.DepartmentsResponse

import retrofit.Callback
import retrofit.client.Response

class DepartmentsCallback(val callback: IDepartmentsInterface) : AbstractCallback(callback), Callback<DepartmentsResponse> {
	override fun success(departmentsResponse: DepartmentsResponse?, response: Response) {
		if (departmentsResponse == null || departmentsResponse.company == null) {
			processUnexpectedError(Exception("missing company"))
			return
		}
		// sections is read only after company has been checked, so company is known to be non-null
		// here.
		if (departmentsResponse.company.sections == null) {
			processUnexpectedError(Exception("missing sections"))
			return
		}
		callback.onSuccess(departmentsResponse.company)
	}
}
