/*
 * Builds the home screen configuration, mapping the main company with CompanyMapper and turning
 * each missing show flag into false.
 */
package com.welmelio.guudjob.android.restV1.mapper

import com.welmelio.guudjob.android.models.HomeConfiguration
import com.welmelio.guudjob.android.restV1.entity.HomeConfigurationEntity

class HomeConfigurationMapper() {

    private val companyMapper: CompanyMapper by lazy { CompanyMapper() }
    fun transform(configuration: HomeConfigurationEntity): HomeConfiguration {
        // The id is read straight from the entity, so it is null whenever myMainCompany is absent,
        // and so is the mapped company.
        val mainCompanyId = configuration.myMainCompany?.id
        val mainCompany = configuration.myMainCompany?.let { companyMapper.transform(it) }
        val showGeneralTimeline = configuration.showGeneralTimeline ?: false
        val showCompanyTimeline = configuration.showCompanyTimeline ?: false
        val showCommunicationTab = configuration.showCommunicationTab ?: false
        val isShowChatGetStream = configuration.showChatGetStream ?: false
        // homeView gets no default and is passed on as received.
        val isHomeView = configuration.homeView
        return HomeConfiguration(
            mainCompanyId,
            mainCompany,
            showGeneralTimeline,
            showCompanyTimeline,
            showCommunicationTab,
            isShowChatGetStream,
            isHomeView
        )

    }
}
