/*
 * Maps each job in a jobs answer through JobMapper and hands the mapped list to the caller; a
 * missing jobs list is an unexpected error.
 */
package com.welmelio.guudjob.android.restV1.callbacks

import app.support.ErrorLogger
import com.welmelio.guudjob.android.restV1.interfaces.IJobsInterface
import com.welmelio.guudjob.android.restV1.mapper.JobMapper
import com.welmelio.guudjob.android.restV1.responses.JobsResponse
import retrofit.Callback
import retrofit.client.Response

/**
 * Delivers the found jobs; a job that fails to map is logged and left out.
 */
class JobsCallback(val callback: IJobsInterface) : AbstractCallback(callback), Callback<JobsResponse> {

    override fun success(response: JobsResponse?, httpResponse: Response?) {
        val jobs = response?.jobs ?: run {
            processUnexpectedError(Exception("missing jobs"))
            return
        }
        // Order is kept; 5 jobs with one failing mapping give a list of 4, and if all fail the
        // caller still gets an empty list, not an error.
        callback.onSuccess(jobs.mapNotNull {
            try {
                JobMapper.transform(it)
            } catch (e: Exception) {
                ErrorLogger.instance.logError(javaClass.simpleName, e)
                null
            }
        })
    }
}
