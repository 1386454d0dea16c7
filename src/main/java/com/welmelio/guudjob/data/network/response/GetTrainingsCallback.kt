/*
 * Hands the result of one paged trainings request back to the code that made it.
 */
package com.welmelio.guudjob.data.network.response

import com.welmelio.guudjob.android.models.TrainingsPaginated

/**
 * onSuccess receives one page of trainings; onError carries no reason.
 */
interface GetTrainingsCallback {
    fun onSuccess(trainingsPaginated: TrainingsPaginated)
    fun onError()
}
