/*
 * Required Int state code plus an optional Float test result.
 */
package com.welmelio.guudjob.android.restV1.entity

data class TrainingStateEntity(
    val code: Int,
    val testResult: Float?
)
