/*
 * Three nullable company-detail settings; a null flag is distinct from false.
 */
package com.welmelio.guudjob.android.restV1.entity

data class CompanyDetailConfigurationEntity(
    val canDoVoidRate: Boolean?,
    val canShowProfiles: Boolean?,
    val helpButton: String?
)
