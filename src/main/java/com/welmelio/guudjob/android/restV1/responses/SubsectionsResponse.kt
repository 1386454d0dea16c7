package com.welmelio.guudjob.android.restV1.responses

import com.welmelio.guudjob.android.restV1.entity.DepartmentEntity

/**
 * The section carries its children in subsections.
 */
data class SubsectionsResponse(
        val section: DepartmentEntity?
)
