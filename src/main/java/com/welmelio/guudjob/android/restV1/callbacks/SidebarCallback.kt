/*
 * Unpacks a sidebar response and passes its parts to the ISidebarInterface listener, requiring
 * only the first component, ue.
 */
package com.welmelio.guudjob.android.restV1.callbacks

import com.welmelio.guudjob.android.restV1.interfaces.ISidebarInterface
import com.welmelio.guudjob.android.restV1.responses.SidebarResponse
import retrofit.Callback
import retrofit.client.Response

class SidebarCallback(callback: ISidebarInterface?) : AbstractCallback(callback), Callback<SidebarResponse> {

    override fun success(sidebarResponse: SidebarResponse?, response: Response) {

        // The destructuring takes the first four components in declaration order. o1 falls back to
        // false when null, and satp and mle are passed on unchecked.
        sidebarResponse?.let { (ue, satp, o1, mle) ->

            ue?.let {

                (restInterface as ISidebarInterface).onSuccess(ue, satp, o1?: false, mle)

            } ?: processUnexpectedError(Exception("missing user"))

        } ?: processUnexpectedError(Exception("missing response"))
    }
}
