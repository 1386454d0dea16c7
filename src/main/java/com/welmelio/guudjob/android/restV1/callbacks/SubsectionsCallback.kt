/*
 * Checks that a subsections response has a section and that the section has subsections, then
 * gives that section to the ISubsectionsInterface listener.
 */
package com.welmelio.guudjob.android.restV1.callbacks

import com.welmelio.guudjob.android.restV1.interfaces.ISubsectionsInterface
import com.welmelio.guudjob.android.restV1.responses.SubsectionsResponse
import retrofit.Callback
import retrofit.client.Response

class SubsectionsCallback(
        val callback: ISubsectionsInterface
) : AbstractCallback(callback), Callback<SubsectionsResponse> {

    override fun success(subsectionsResponse: SubsectionsResponse?, response: Response) {

        subsectionsResponse?.section ?: run {
            processUnexpectedError(Exception("missing section"))
            return
        }

        // After the first guard returns, the compiler knows subsectionsResponse and section are
        // non-null, so no safe call is needed here.
        subsectionsResponse.section.subsections ?: run {
            processUnexpectedError(Exception("missing subsections"))
            return
        }

        // The listener is called through the stored callback property rather than by casting
        // restInterface.
        callback.onSuccess(subsectionsResponse.section)
    }
}
