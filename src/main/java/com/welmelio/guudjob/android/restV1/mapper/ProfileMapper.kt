/*
 * Turns REST profile entities and rating configuration entities into Profile models, and turns a
 * performance survey response into a paginated profile list. Nested user, job, company, department
 * and address data goes to the matching mappers. The company and department mappers are created on
 * first use and then reused. Missing required values raise a plain Exception with a short message,
 * so callers must catch it, because nothing here logs or skips bad input.
 */
package com.welmelio.guudjob.android.restV1.mapper

import com.welmelio.guudjob.android.models.Pagination
import com.welmelio.guudjob.android.models.Profile
import com.welmelio.guudjob.android.models.ProfilesPaginated
import com.welmelio.guudjob.android.models.RatingInfo
import com.welmelio.guudjob.android.restV1.entity.InternalRatingConfigurationEntity
import com.welmelio.guudjob.android.restV1.entity.ProfileEntity
import com.welmelio.guudjob.android.restV1.entity.RegularRatingConfigurationEntity
import com.welmelio.guudjob.data.network.response.GetPerformanceSurveyEmployeesToEvaluateNetworkResponse

class ProfileMapper {

    /**
     * Created on first access and kept for the life of this mapper, shared by the three methods
     * that map a company.
     */
    private val companyMapper by lazy {
        CompanyMapper()
    }

    private val departmentMapper by lazy {
        DepartmentMapper()
    }

    @Throws(Exception::class)
    private fun checkForNulls(entity: ProfileEntity) {
        if (entity.id == null) {
            throw Exception("missing id")
        }
    }

    @Throws(Exception::class)
    fun createFromInternalRatingConfiguration(configuration: InternalRatingConfigurationEntity): Profile {
        val id = configuration.profileId ?: throw Exception("missing profile id")
        val user = configuration.user ?: throw Exception("missing user")
        val job = configuration.job ?: throw Exception("missing job")
        val company = configuration.company
        val link = configuration.link ?: throw Exception("missing link")
        val ratingId = configuration.internalCurrentUserRatingId
        return Profile(
                id,
                UserMapper.transform(user),
                JobMapper.transform(job),
                company?.let { companyMapper.transform(it) },
                department = null, address = null, description = null,
                link = link,
                externalRating = RatingInfo(0.0, 0, ratingId),
                internalRating = RatingInfo(0.0, 0, ratingId),
                numberOfAppreciations = null
        )
    }

    @Throws(Exception::class)
    fun createFromRegularRatingConfiguration(configuration: RegularRatingConfigurationEntity): Profile {
        val id = configuration.profileId ?: throw Exception("missing profile id")
        val user = configuration.user ?: throw Exception("missing user")
        val job = configuration.job ?: throw Exception("missing job")
        val company = configuration.company
        val link = configuration.link ?: throw Exception("missing link")
        val ratingId = configuration.externalCurrentUserRatingId
        return Profile(
                id,
                UserMapper.transform(user),
                JobMapper.transform(job),
                company?.let { companyMapper.transform(it) },
                department = null, address = null, description = null,
                link = link,
                externalRating = RatingInfo(0.0, 0, ratingId),
                internalRating = RatingInfo(0.0, 0, ratingId),
                numberOfAppreciations = null
        )
    }

    @Throws(Exception::class)
    fun transformList(entities: List<ProfileEntity>): List<Profile> {
        return entities.map { transformProfile(it) }
    }

    @Throws(Exception::class)
    fun transformProfile(entity: ProfileEntity): Profile {
        // Must run before the non-null assertion below.
        checkForNulls(entity)

        val id = entity.id!!
        val user = entity.user?.let { UserMapper.transform(it) }
        val job = entity.job?.let { JobMapper.transform(it) }
        val company = entity.company?.let { companyMapper.transform(it) }
        val department = entity.section?.let { departmentMapper.transform(it) }
        val address = entity.address?.let { AddressMapper.transformToModel(it) }
        val description = entity.description
        val link = entity.link
        // Built only when an external average exists and at least one count does, and the external
        // count wins over the general one. For example, average 4.5, external count null and
        // rating count 12 give RatingInfo(4.5, 12, externalCurrentUserRatingId); a null average
        // gives no external rating.
        val externalRating = if (
                entity.externalAverageRating != null
                && (entity.externalRatingCount != null || entity.ratingCount != null)
        ) {
            RatingInfo(
                    entity.externalAverageRating!!,
                    entity.externalRatingCount ?: entity.ratingCount!!,
                    entity.externalCurrentUserRatingId
            )
        } else null
        // Depends only on the internal average; a missing count becomes 0.
        val internalRating = entity.internalAverageRating?.let {
            RatingInfo(it, entity.internalRatingCount ?: 0, entity.internalCurrentUserRatingId)
        }
        val numberOfAppreciations = entity.internalRecognitionsCount

        return Profile(
                id,
                user,
                job,
                company,
                department,
                address,
                description,
                link,
                externalRating,
                internalRating,
                numberOfAppreciations
        )
    }

    fun transformWithPagination(response: GetPerformanceSurveyEmployeesToEvaluateNetworkResponse): ProfilesPaginated {
        // Missing profiles throw before pagination is checked; each item goes through
        // SimpleProfileMapper and the results are copied into an ArrayList.
        val profiles = ArrayList((response.profiles ?: throw Exception("missing profiles")).map { SimpleProfileMapper.transform(it) })
        var pagination = response.pagination?.let { Pagination(prevPage = it.prevPage, nextPage = it.nextPage) }
        pagination ?: throw Exception("missing pagination")
        return ProfilesPaginated(profiles, pagination)
    }
}
