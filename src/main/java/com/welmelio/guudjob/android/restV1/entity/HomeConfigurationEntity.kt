/*
 * Carries home settings: timeline, tab and chat flags, the main company and a home view string.
 */
package com.welmelio.guudjob.android.restV1.entity

/**
 * Nullable flags let null differ from false.
 */
data class HomeConfigurationEntity(val showCompanyTimeline: Boolean?,
                                   val showGeneralTimeline: Boolean?,
                                   val showCommunicationTab: Boolean?,
                                   val showChatGetStream: Boolean?,
                                   val myMainCompany: CompanyEntity?,
                                   val homeView: String?)
