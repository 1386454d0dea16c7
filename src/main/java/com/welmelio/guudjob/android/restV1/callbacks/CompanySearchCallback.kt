/*
 * Retrofit callback that delivers the companies and places lists from a search response to
 * ICompanySearchCallback, reporting an unexpected error if the body or either list is null.
 */
package com.welmelio.guudjob.android.restV1.callbacks

import com.welmelio.guudjob.android.restV1.interfaces.ICompanySearchCallback
import com.welmelio.guudjob.android.restV1.responses.CompanySearchResponse
import retrofit.Callback
import retrofit.client.Response

class CompanySearchCallback(callback: ICompanySearchCallback) : AbstractCallback(callback), Callback<CompanySearchResponse> {

    override fun success(response: CompanySearchResponse?, httpResponse: Response?) {

        if (response == null) {
            processUnexpectedError(Exception("missing response"))
            return
        }

        if (response.companies == null) {
            processUnexpectedError(Exception("missing companies"))
            return
        }

        // Checks run in order, so a response missing both lists reports only "missing companies".
        if (response.places == null) {
            processUnexpectedError(Exception("missing places"))
            return
        }

        (restInterface as ICompanySearchCallback).onSuccess(response.companies!!, response.places!!)
    }
}
