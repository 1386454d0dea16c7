/*
 * Receives the whole RegularRatingsResponse of a successful request.
 */
package com.welmelio.guudjob.android.restV1.interfaces

import com.welmelio.guudjob.android.restV1.responses.RegularRatingsResponse

interface IRegularRatingsInterface : IRestInterface {
    fun onSuccess(response: RegularRatingsResponse)
}
