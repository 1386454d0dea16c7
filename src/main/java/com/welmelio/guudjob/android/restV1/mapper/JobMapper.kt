/*
 * Builds a Job from a job entity's id and name. If either is missing, a plain Exception is thrown
 * and reaches the caller.
 */
package com.welmelio.guudjob.android.restV1.mapper

import com.welmelio.guudjob.android.models.Job
import com.welmelio.guudjob.android.restV1.entity.JobEntity

object JobMapper {

    /**
     * Id and name are required; the deprecated per-language names are not used.
     */
    fun transform(entity: JobEntity): Job {
        return Job(
                entity.id ?: throw Exception("missing job id"),
                entity.name ?: throw Exception("missing job name")
        )
    }
}
