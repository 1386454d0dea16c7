package com.welmelio.guudjob.android.restV1.mapper

import com.welmelio.guudjob.android.models.AvailableAction
import com.welmelio.guudjob.android.models.UserDetailConfiguration
import com.welmelio.guudjob.android.restV1.entity.UserDetailConfigurationEntity

class UserDetailConfigurationMapper {

    /**
     * Every permission flag defaults to false when absent, so a missing field hides the feature
     * instead of enabling it. An unparseable or missing action list becomes empty; helpButton is
     * passed through unchanged and may be null.
     */
    fun transform(configuration: UserDetailConfigurationEntity): UserDetailConfiguration {
        return UserDetailConfiguration(
                canEdit = configuration.canEdit ?: false,
                availableActions = AvailableAction.fromIntList(configuration.availableActions)
                        ?: emptyList(),
                requestInternalRatings = configuration.canRequestRatings ?: false,
                requestInternalInvitationEnable = configuration.internalInvitationEnabled ?: false,
                canShare = configuration.canShare ?: false,
                canSeeRecognitions = configuration.canShowInternalRecognitions ?: false,
                canSeePublicRating = configuration.canShowPublicRatings ?: false,
                canSeeOnboardingProgress = configuration.canShowUserProgress ?: false,
                canSeeRanking = configuration.canShowRanking ?: false,
                canSeeOnboarding = configuration.canShowOnboarding ?: false,
                canSeePeldaNex = configuration.canShowPeldaNex ?: false,
                canShowTabs = configuration.canShowTabs ?: false,
                canShowSingleInfo = configuration.canShowSingleInfo?: false,
                chatGetStreamEnabled = configuration.chatGetStreamEnabled ?: false,
                helpButton = configuration.helpButton
        )
    }

}
