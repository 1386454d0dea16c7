/*
 * Hands the result of one paged request for internal recognitions back to the code that made it.
 */
package com.welmelio.guudjob.data.network.response

import com.welmelio.guudjob.android.models.RecognitionObjectsPaginated

/**
 * onSuccess receives one page of recognitions; onError carries no reason.
 */
interface GetInternalRecognitionsCallback {
    fun onSuccess(recognitionObjectsPaginated: RecognitionObjectsPaginated)
    fun onError()
}
