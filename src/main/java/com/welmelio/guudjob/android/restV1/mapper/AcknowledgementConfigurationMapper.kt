/*
 * Converts an acknowledgement configuration entity into a CreateAcknowledgementConfiguration
 * model. Profile, company and reason conversion goes to mappers that are created lazily on first
 * use, and the medal goes to AvatarMapper. A missing profile, medal or reasons list throws, while
 * the company and the help button may stay null.
 */
package com.welmelio.guudjob.android.restV1.mapper

import com.welmelio.guudjob.android.models.CreateAcknowledgementConfiguration
import com.welmelio.guudjob.android.restV1.entity.AcknowledgementConfigurationEntity

class AcknowledgementConfigurationMapper {

    private val profileMapper by lazy { ProfileMapper() }
    private val reasonMapper by lazy { ReasonMapper() }
    private val companyMapper by lazy { CompanyMapper() }

    fun transform(configuration: AcknowledgementConfigurationEntity): CreateAcknowledgementConfiguration {
        val profile = configuration.profile?.let {
            profileMapper.transformProfile(it)
        } ?: throw Exception("missing profile")
        val company = configuration.company?.let {
            companyMapper.transform(it)
        }
        // Only the small URL of the medal avatar is kept.
        val medal = configuration.medal?.let {
            AvatarMapper.transform(it).smallUrl
        } ?: throw Exception("missing medal")
        val reasons = configuration.reasons?.let {
            reasonMapper.transform(it)
        } ?: throw Exception("missing reasons")
        val helpButton = configuration.helpButton
        // A missing flag defaults to false, so private visibility stays off unless the entity
        // enables it.
        val allowPrivateVisibility = configuration.allowPrivateVisibility ?: false

        return CreateAcknowledgementConfiguration(
            profile,
            company,
            medal,
            reasons,
            helpButton,
            allowPrivateVisibility
        )
    }
}
