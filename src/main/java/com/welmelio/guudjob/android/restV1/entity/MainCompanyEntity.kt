/*
 * Groups a main company's id and name with its list of companies.
 */
package com.welmelio.guudjob.android.restV1.entity

data class MainCompanyEntity(
        val id: String?,
        val name: String?,
        val companies: List<CompanyEntity>?
)
