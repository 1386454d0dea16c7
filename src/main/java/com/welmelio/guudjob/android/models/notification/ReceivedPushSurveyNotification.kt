/*
 * Holds the ids and settings a received survey push needs: survey id, profile id, first block id,
 * survey name and anonymity flag, all copied from REST entities in the constructor.
 */
package com.welmelio.guudjob.android.models.notification

import com.welmelio.guudjob.android.restV1.entity.ProfileEntity
import com.welmelio.guudjob.android.restV1.entity.SimpleSurveyEntity
import com.welmelio.guudjob.data.network.response.SurveyBlockEntity

class ReceivedPushSurveyNotification : UserNotification {

    val surveyId: String
    val profileId: String
    val firstBlockId: String
    val name: String
    val anonymous: Boolean

    constructor(surveyEntity: SimpleSurveyEntity, profileEntity: ProfileEntity, blocksEntity: List<SurveyBlockEntity>) {
        this.surveyId = surveyEntity.id!!
        this.profileId = profileEntity.id!!
        // first() throws on an empty block list, and each !! throws if its value is null;
        // anonymous falls back to false when absent.
        this.firstBlockId = blocksEntity.first().id!!
        this.name = surveyEntity.name!!
        this.anonymous = surveyEntity.anonymous?:false
    }
}
