/*
 * Receiver that takes a whole recognition objects response in one call.
 */
package com.welmelio.guudjob.android.restV1.interfaces

import com.welmelio.guudjob.android.restV1.responses.RecognitionObjectsResponse

interface IAcknowledgementsInterface : IRestInterface {
    fun onSuccess(response: RecognitionObjectsResponse)
}
