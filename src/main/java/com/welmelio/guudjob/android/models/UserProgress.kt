/*
 * A mutable holder whose defaults are zero points, no description and an empty list of limits.
 */
package com.welmelio.guudjob.android.models

/**
 * Points of a user, the name of the level they reach and the minimum points of every level.
 */
class UserProgress {
    var points: Double = 0.0
    var description: String? = null
    var limits: List<Double> = emptyList()
}
