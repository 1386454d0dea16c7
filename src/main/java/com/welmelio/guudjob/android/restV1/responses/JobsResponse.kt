package com.welmelio.guudjob.android.restV1.responses

import com.welmelio.guudjob.android.restV1.entity.JobEntity

/**
 * Jobs whose name matches the searched text.
 */
data class JobsResponse(
    val jobs: List<JobEntity>?
)
