/*
 * Receiver to which InternalRatingsCallback hands the whole non-null response.
 */
package com.welmelio.guudjob.android.restV1.interfaces

import com.welmelio.guudjob.android.restV1.responses.InternalRatingsResponse

interface IInternalRatingsInterface : IRestInterface {
    fun onSuccess(response: InternalRatingsResponse)
}
