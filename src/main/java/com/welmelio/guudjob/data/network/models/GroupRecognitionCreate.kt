/*
 * Immutable value naming a recognition for several profiles under one reason.
 */
package com.welmelio.guudjob.data.network.models

data class GroupRecognitionCreate(
    val name: String,
    val profileIds: List<String>,
    val recognitionReasonId: String,
    val comment: String,
    val visibility: Int = 1
)
