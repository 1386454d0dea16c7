/*
 * Retrofit callback that calls ICompanyInterface.onSuccess only when the body, company and company
 * configuration are all present. The first missing one is reported as an unexpected error and ends
 * processing.
 */
package com.welmelio.guudjob.android.restV1.callbacks

import com.welmelio.guudjob.android.restV1.interfaces.ICompanyInterface
import com.welmelio.guudjob.android.restV1.responses.CompanyResponse
import retrofit.Callback
import retrofit.client.Response

class CompanyCallback(callback: ICompanyInterface) : AbstractCallback(callback), Callback<CompanyResponse> {

    override fun success(response: CompanyResponse?, httpResponse: Response?) {

        if (response == null) {
            processUnexpectedError(Exception("missing response"))
            return
        }

        if (response.company == null) {
            processUnexpectedError(Exception("missing company"))
            return
        }

        // The configuration is mandatory here, whereas the acknowledgement callback lets its
        // configuration be null.
        if (response.companyConfiguration == null) {
            processUnexpectedError(Exception("missing configuration"))
            return
        }

        (restInterface as ICompanyInterface).onSuccess(response.company, response.companyConfiguration)
    }
}
