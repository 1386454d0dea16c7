/*
 * Builds Company models from company entities. Nested avatar, address, sponsor and sections go
 * through other mappers, and a missing premium flag, rating or count is filled with a default. The
 * list overload logs and skips any company whose conversion throws.
 */
package com.welmelio.guudjob.android.restV1.mapper

import app.support.ErrorLogger
import com.welmelio.guudjob.android.models.Company
import com.welmelio.guudjob.android.restV1.entity.CompanyEntity

class CompanyMapper {

    private val departmentMapper by lazy { DepartmentMapper() }

    fun transform(company: CompanyEntity): Company {
        val id = company.id
        val name = company.name
        val avatar = company.avatar?.let {
            AvatarMapper.transform(it)
        }
        val address = company.address?.let {
            AddressMapper.transformToModel(it)
        }
        val sponsor = company.sponsor?.let {
            SponsorMapper().transformToModel(it)
        }
        // The defaults are false, 0.0 and 0, so a company with no ratings reads as unrated instead
        // of failing.
        val isPremium = company.premium ?: false
        val avgRate = company.avgRate ?: 0.0
        val ratesCount = company.ratesCount ?: 0
        val sections = company.sections?.let {
            departmentMapper.transform(it)
        }

        // The ninth constructor argument is always passed as null here.
        return Company(
            id,
            name,
            avatar,
            address,
            sponsor,
            isPremium,
            avgRate,
            ratesCount,
            null,
            sections
        )
    }

    /**
     * Errors are logged under this class's simple name, and that entry is left out of the result.
     */
    fun transform(companies: List<CompanyEntity>): List<Company> {
        val entities = ArrayList<Company>()
        companies.forEach {
            var entity: Company? = null
            try {
                entity = transform(it)
            } catch (exception: Exception) {
                ErrorLogger.instance.logError(this::class.java.simpleName, exception)
            }
            entity?.let {
                entities.add(it)
            }
        }
        return entities
    }
}
