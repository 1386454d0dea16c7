/*
 * Bundles nullable boolean flags, a list of integer action codes and a help button string into one
 * data object compared by value.
 */
package com.welmelio.guudjob.android.restV1.entity

/**
 * Any flag may be null, which is a separate state from false that callers must resolve themselves.
 */
data class UserDetailConfigurationEntity(
    val canEdit: Boolean?,
    val availableActions: List<Int>?,
    val canRequestRatings: Boolean?,
    val internalInvitationEnabled: Boolean?,
    val canShare: Boolean?,
    val canShowPublicRatings: Boolean?,
    val canShowInternalRecognitions: Boolean?,
    val canShowUserProgress: Boolean?,
    val canShowRanking: Boolean?,
    val canShowOnboarding: Boolean?,
    val canShowPeldaNex: Boolean?,
    val canShowTabs: Boolean?,
    val canShowSingleInfo: Boolean?,
    val chatGetStreamEnabled: Boolean?,
    val helpButton: String?
)
