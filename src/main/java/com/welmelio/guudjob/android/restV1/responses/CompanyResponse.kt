/*
 * Response that pairs a company entity with its detail configuration; both fields are nullable.
 */
package com.welmelio.guudjob.android.restV1.responses

import com.welmelio.guudjob.android.restV1.entity.CompanyDetailConfigurationEntity
import com.welmelio.guudjob.android.restV1.entity.CompanyEntity

data class CompanyResponse(
        val company: CompanyEntity?,
        val companyConfiguration: CompanyDetailConfigurationEntity?
)
