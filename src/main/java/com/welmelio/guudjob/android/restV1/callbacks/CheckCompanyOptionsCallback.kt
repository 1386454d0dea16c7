/*
 * Retrofit callback that passes the showSections value to ICheckCompanyOptionsInterface, or
 * reports a failure when it or the body is missing.
 */
package com.welmelio.guudjob.android.restV1.callbacks

import com.welmelio.guudjob.android.restV1.interfaces.ICheckCompanyOptionsInterface
import com.welmelio.guudjob.android.restV1.responses.CheckCompanyOptionsResponse
import retrofit.Callback
import retrofit.client.Response

class CheckCompanyOptionsCallback(callback: ICheckCompanyOptionsInterface) : AbstractCallback(callback), Callback<CheckCompanyOptionsResponse> {

    override fun success(response: CheckCompanyOptionsResponse?, httpResponse: Response?) {

        // The safe call folds a null body and a null showSections into one case. This path logs
        // and calls onUnknownFailure itself rather than using processUnexpectedError.
        if (response?.showSections == null) {

            // The message starts with the runtime class name, e.g. "CheckCompanyOptionsCallback:
            // missing fields".
            val exception = Exception(this::class.java.simpleName + ": missing fields")
            logException(exception)

            restInterface.onUnknownFailure(exception)
        } else {

            (restInterface as ICheckCompanyOptionsInterface).onShowSections(response.showSections!!)
        }
    }
}
