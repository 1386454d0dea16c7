/*
 * Wraps a single GroupRecognitionCreate in its groupalRecognition field, adding nothing else.
 */
package com.welmelio.guudjob.data.network.models

data class GroupRecognitionBody(
    val groupalRecognition: GroupRecognitionCreate
)
