/*
 * Receives the whole QuadaLorResponse of a successful request.
 */
package com.welmelio.guudjob.android.restV1.interfaces

import com.welmelio.guudjob.android.restV1.responses.QuadaLorResponse

interface IQuadaLorInterface : IRestInterface {
    fun onSuccess(response: QuadaLorResponse)
}
