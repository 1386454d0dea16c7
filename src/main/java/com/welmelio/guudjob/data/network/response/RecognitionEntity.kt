/*
 * Wraps one nullable recognition object, so callers must null-check before reading it.
 */
package com.welmelio.guudjob.data.network.response

data class RecognitionEntity(
    val recognitionObject: RecognitionObjectEntity?
)
