/*
 * Tells the caller to update its report UI once a report request succeeds; the body is ignored.
 */
package com.welmelio.guudjob.android.restV1.callbacks

import com.welmelio.guudjob.android.restV1.interfaces.IReportInterface
import retrofit.Callback
import retrofit.client.Response

class ReportRatingCallback(callback: IReportInterface) : AbstractCallback(callback), Callback<Response> {
    override fun success(body: Response?, response: Response?) {
        (restInterface as IReportInterface).updateReportUi()
    }
}
