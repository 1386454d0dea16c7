/*
 * Checks a timeline response and passes its items to the ITimelineInterface listener, along with
 * the next page number or null. A null body or null item list is reported as an unexpected error.
 */
package com.welmelio.guudjob.android.restV1.callbacks

import com.welmelio.guudjob.android.restV1.interfaces.ITimelineInterface
import com.welmelio.guudjob.android.restV1.responses.TimelineResponse
import retrofit.Callback
import retrofit.client.Response

class TimelineCallback(callback: ITimelineInterface) : AbstractCallback(callback), Callback<TimelineResponse> {

    override fun success(response: TimelineResponse?, response1: Response?) {

        response ?: run {
            processUnexpectedError(Exception("missing response"))
            return
        }

        response.timelineItems ?: run {
            processUnexpectedError(Exception("missing timeline items"))
            return
        }

        (restInterface as ITimelineInterface).onSuccess(
                response.timelineItems,
                response.pagination?.run {
                    // A nextPage of 0 is mapped to null, so 0 gives null and 3 gives 3. A null
                    // pagination also gives null through the safe call.
                    if (nextPage == 0) null
                    else response.pagination.nextPage
                })
    }
}
