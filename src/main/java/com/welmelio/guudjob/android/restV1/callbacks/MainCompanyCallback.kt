package com.welmelio.guudjob.android.restV1.callbacks

import com.welmelio.guudjob.android.restV1.interfaces.IMainCompanyInterface
import com.welmelio.guudjob.android.restV1.responses.MainCompanyResponse

import retrofit.Callback
import retrofit.client.Response

/**
 * Forwards the main company; a missing body or company field is reported as an unexpected error.
 */
class MainCompanyCallback(callback: IMainCompanyInterface) : AbstractCallback(callback), Callback<MainCompanyResponse> {
	override fun success(mainCompanyResponse: MainCompanyResponse?, response: Response) {
		if (mainCompanyResponse == null || mainCompanyResponse.mainCompany == null) {
			processUnexpectedError(Exception("missing main company"))
			return
		}
		(restInterface as IMainCompanyInterface).onSuccess(mainCompanyResponse.mainCompany)
	}
}
