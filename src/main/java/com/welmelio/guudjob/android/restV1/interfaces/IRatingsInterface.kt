/*
 * Hands a successful RatingsResponse to updateRatesUi, in place of an onSuccess method.
 */
package com.welmelio.guudjob.android.restV1.interfaces

import com.welmelio.guudjob.android.restV1.responses.RatingsResponse

interface IRatingsInterface : IRestInterface {
    fun updateRatesUi(response: RatingsResponse)
}
