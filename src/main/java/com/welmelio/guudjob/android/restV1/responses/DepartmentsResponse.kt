package com.welmelio.guudjob.android.restV1.responses

import com.welmelio.guudjob.android.restV1.entity.CompanyEntity

/**
 * The company carries its departments in sections.
 */
data class DepartmentsResponse(
        val company: CompanyEntity?
)
