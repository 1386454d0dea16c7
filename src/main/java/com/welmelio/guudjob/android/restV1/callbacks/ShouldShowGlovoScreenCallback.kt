/*
 * Reads the result and profile from a ShouldShowGlovoScreenResponse and passes them to its
 * listener. A null body and a body without a result are reported with different messages.
 */
package com.welmelio.guudjob.android.restV1.callbacks

import com.welmelio.guudjob.android.restV1.interfaces.IShouldShowGlovoScreenInterface
import com.welmelio.guudjob.android.restV1.responses.ShouldShowGlovoScreenResponse
import retrofit.Callback
import retrofit.client.Response

internal class ShouldShowGlovoScreenCallback(callback: IShouldShowGlovoScreenInterface) : AbstractCallback(callback), Callback<ShouldShowGlovoScreenResponse> {

    override fun success(response: ShouldShowGlovoScreenResponse?, response1: Response?) {
        // This let runs only when both the body and result are non-null, so response.profile can
        // be read here without a safe call.
        response?.result?.let {

            (restInterface as IShouldShowGlovoScreenInterface).onSuccess(it, response.profile)

        } ?: response?.let {
            // Reached when the body exists but result is null; for a null body this let yields
            // null too, so the last elvis reports the missing response.
            processUnexpectedError(Exception("no result received"))
        } ?: processUnexpectedError(Exception("no response received"))
    }
}
