/*
 * Builds the edit-profile configuration result from its network response. The profile's job and
 * company go through their own mappers, and the description is kept only when it holds text. The
 * profile, job, company and configuration objects are required and are checked before any mapping
 * starts.
 */
package app.mapper

import com.welmelio.guudjob.android.restV1.mapper.CompanyMapper
import com.welmelio.guudjob.android.restV1.mapper.JobMapper
import com.welmelio.guudjob.data.network.response.GetEditProfileConfigurationNetworkResponse
import app.response.GetEditProfileConfigurationResponse

class EditProfileConfigurationMapper {

    /**
     * CompanyMapper is created only when companyMapper is first read, and is then reused by every
     * later call on this instance.
     */
    private val companyMapperLazy = lazy { CompanyMapper() }

    private val companyMapper: CompanyMapper
        get() = companyMapperLazy.value

    fun toEditProfileConfiguration(response: GetEditProfileConfigurationNetworkResponse): GetEditProfileConfigurationResponse {
        // The checks run in this order, so the first null one decides the exception message.
        val profile = response.profile ?: throw Exception("missing profile")
        val job = profile.job ?: throw Exception("missing job")
        val company = profile.company ?: throw Exception("missing company")
        val configuration = response.profileConfiguration ?: throw Exception("missing configuration")
        // A blank description such as "  " becomes null. Each permission flag that is absent in
        // the configuration defaults to false, so a missing flag denies that change.
        return GetEditProfileConfigurationResponse(
            JobMapper.transform(job),
            companyMapper.transform(company),
            profile.description?.takeIf { !it.isBlank() },
                configuration.canChangeJob ?: false,
                configuration.canChangeCompany ?: false,
                configuration.canChangeDescription ?: false,
                configuration.canLeaveCompany ?: false,
                configuration.canDeleteProfile ?: false
        )
    }

}
