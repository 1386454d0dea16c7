/*
 * Nests one RecognitionCreate under the internalRecognition field as the whole body.
 */
package com.welmelio.guudjob.data.network.models

data class RecognitionBody(
    val internalRecognition: RecognitionCreate
)
