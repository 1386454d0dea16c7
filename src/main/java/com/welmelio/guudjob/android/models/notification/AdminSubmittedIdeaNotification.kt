/*
 * Copies the idea's id and title, both nullable, keeps the given company name, and uses the avatar
 * URL as the inherited image URL.
 */
package com.welmelio.guudjob.android.models.notification

import com.welmelio.guudjob.android.restV1.entity.IdeaEntity

class AdminSubmittedIdeaNotification constructor(ideaEntity: IdeaEntity, companyName: String, avatarUrl: String) : UserNotification() {

    val companyName: String
    val ideaId: String?
    val ideaTitle: String?

    init {
        this.companyName = companyName
        ideaId = ideaEntity.id
        ideaTitle = ideaEntity.title
        imageUrl = avatarUrl
    }
}
