/*
 * Fields for creating a recognition; visibility is 1 unless a caller passes another value.
 */
package com.welmelio.guudjob.data.network.models

data class RecognitionCreate(
    val position: Int,
    val userJobId: String,
    val recognitionReasonId: String,
    val comment: String,
    val visibility: Int = 1
)
