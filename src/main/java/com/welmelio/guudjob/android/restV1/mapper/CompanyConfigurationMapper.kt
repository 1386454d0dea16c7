/*
 * Maps a company detail configuration entity to its model, throwing when either permission flag is
 * missing.
 */
package com.welmelio.guudjob.android.restV1.mapper

import com.welmelio.guudjob.android.models.CompanyDetailConfiguration
import com.welmelio.guudjob.android.restV1.entity.CompanyDetailConfigurationEntity

class CompanyConfigurationMapper {

    fun transform(configuration: CompanyDetailConfigurationEntity): CompanyDetailConfiguration {
        val canDoVoidRate = configuration.canDoVoidRate ?: throw Exception("missing can do void rate")
        val canShowProfiles = configuration.canShowProfiles ?: throw Exception("missing can show profiles")
        // A blank help text such as "  " becomes null, the same as a missing one.
        val helpButton = configuration.helpButton?.let {
            if (it.isNotBlank()) it else null
        }
        return CompanyDetailConfiguration(
            canDoVoidRate, canShowProfiles, helpButton
        )
    }
}
