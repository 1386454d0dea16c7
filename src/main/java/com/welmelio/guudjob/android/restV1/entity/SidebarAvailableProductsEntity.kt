/*
 * Groups one nullable SidebarAvailableProductEntity per sidebar product, each with its own show
 * flag and name.
 */
package com.welmelio.guudjob.android.restV1.entity

data class SidebarAvailableProductsEntity (
    val homeView: SidebarAvailableProductEntity?,
    val communication: SidebarAvailableProductEntity?,
    val recognition: SidebarAvailableProductEntity?,
    val performanceEvaluation: SidebarAvailableProductEntity?,
    val onboarding: SidebarAvailableProductEntity?,
    val keepLearning: SidebarAvailableProductEntity?,
    val availablePushSurveys: SidebarAvailableProductEntity?,
    val instructionsUrl: SidebarAvailableProductEntity?,
    val review: SidebarAvailableProductEntity?,
    val suggestionBox: SidebarAvailableProductEntity?
)
