/*
 * Nullable list of error strings; entries themselves are non-null String.
 */
package com.welmelio.guudjob.android.restV1.entity

data class UnprocessableEntityErrorEntity(
    val errors: List<String>?
)
