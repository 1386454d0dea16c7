package com.welmelio.guudjob.android.restV1.callbacks

import com.welmelio.guudjob.android.restV1.interfaces.IMainCompanyInterface
import com.welmelio.guudjob.android.restV1.responses.MainCompanyResponse

import retrofit.Callback
import retrofit.client.Response

/**
 * Forwards the main company; the body is declared non-null, so only the company field is checked.
 */
class MainCompanyCallback(callback: IMainCompanyInterface) : AbstractCallback(callback), Callback<MainCompanyResponse> {
	override fun success(mainCompanyResponse: MainCompanyResponse, response: Response) {
		if (mainCompanyResponse.mainCompany == null) {
			processUnexpectedError(Exception("missing main company"))
			return
		}
		(restInterface as IMainCompanyInterface).onSuccess(mainCompanyResponse.mainCompany)
	}
}
