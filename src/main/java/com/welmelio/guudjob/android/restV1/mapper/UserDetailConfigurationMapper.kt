/*
 * Maps the user detail configuration entity to the UserDetailConfiguration model, turning each
 * nullable permission flag into a Boolean that defaults to false.
 */
package com.welmelio.guudjob.android.restV1.mapper

import com.welmelio.guudjob.android.models.AvailableAction
import com.welmelio.guudjob.android.models.UserDetailConfiguration
import com.welmelio.guudjob.android.restV1.entity.UserDetailConfigurationEntity

class UserDetailConfigurationMapper {

    /**
     * Several model names differ from the entity names, so check the pairs when adding a field:
     * canRequestRatings feeds canAskForRatings, internalInvitationEnabled feeds canInvite,
     * canShowInternalRecognitions feeds canShowSentAcknowledgements, canShowPublicRatings feeds
     * canShowSentRatings, canShowUserProgress feeds canShowPoints and helpButton feeds
     * instructionsUrl, which is passed through without a default.
     */
    fun transform(configuration: UserDetailConfigurationEntity): UserDetailConfiguration {
        return UserDetailConfiguration(
                canEdit = configuration.canEdit ?: false,
                availableActions = AvailableAction.fromIntList(configuration.availableActions)
                        ?: emptyList(),
                canAskForRatings = configuration.canRequestRatings ?: false,
                canInvite = configuration.internalInvitationEnabled ?: false,
                canShare = configuration.canShare ?: false,
                canShowSentAcknowledgements = configuration.canShowInternalRecognitions ?: false,
                canShowSentRatings = configuration.canShowPublicRatings ?: false,
                canShowPoints = configuration.canShowUserProgress ?: false,
                canShowRanking = configuration.canShowRanking ?: false,
                canShowOnboarding = configuration.canShowOnboarding ?: false,
                canShowPeldaNex = configuration.canShowPeldaNex ?: false,
                canShowTabs = configuration.canShowTabs ?: false,
                canShowSingleInfo = configuration.canShowSingleInfo?: false,
                chatGetStreamEnabled = configuration.chatGetStreamEnabled ?: false,
                instructionsUrl = configuration.helpButton
        )
    }

}
