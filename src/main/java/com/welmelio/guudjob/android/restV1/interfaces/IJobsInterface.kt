/*
 * Receives the job list that a successful jobs request returns.
 */
package com.welmelio.guudjob.android.restV1.interfaces

import com.welmelio.guudjob.android.models.Job

interface IJobsInterface : IRestInterface {
    fun onSuccess(jobs: List<Job>)
}
