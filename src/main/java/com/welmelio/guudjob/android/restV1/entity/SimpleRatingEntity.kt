/*
 * Mutable rating record; every field can be reassigned and may be null.
 */
package com.welmelio.guudjob.android.restV1.entity

data class SimpleRatingEntity(
    var id: String?,
    var comment: String?,
    var value: Double?
)
