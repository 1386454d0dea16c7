/*
 * Holds a department entity and its detail configuration, and the response may omit either of
 * them.
 */
package com.welmelio.guudjob.android.restV1.responses

import com.welmelio.guudjob.android.restV1.entity.DepartmentDetailConfigurationEntity
import com.welmelio.guudjob.android.restV1.entity.DepartmentEntity

data class DepartmentResponse(
        val section: DepartmentEntity?,
        val sectionConfiguration: DepartmentDetailConfigurationEntity?
)
