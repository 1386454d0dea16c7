package com.welmelio.guudjob.android.models

/**
 * Progress of a training: the state code and, once a test was taken, its result.
 */
data class TrainingState(val code: Int, val testResult: Float?)
