/*
 * Maps a main company entity to its model, requiring id, name and the company list that
 * CompanyMapper converts; a missing list throws rather than yielding an empty one.
 */
package com.welmelio.guudjob.android.restV1.mapper

import com.welmelio.guudjob.android.models.MainCompany
import com.welmelio.guudjob.android.restV1.entity.MainCompanyEntity

class MainCompanyMapper {

    private val companyMapper: CompanyMapper by lazy { CompanyMapper() }

    fun transform(mainCompany: MainCompanyEntity): MainCompany {
        val id = mainCompany.id ?: throw Exception("missing id")
        val name = mainCompany.name ?: throw Exception("missing name")
        val companies = mainCompany.companies?.let { companyMapper.transform(it) }
            ?: throw Exception("missing companies")

        return MainCompany(id, name, companies)
    }
}
