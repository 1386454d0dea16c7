/*
 * Copies the idea's id and title, both nullable, into ideaId and title, and uses the avatar URL as
 * the image URL.
 */
package com.welmelio.guudjob.android.models.notification

import com.welmelio.guudjob.android.restV1.entity.IdeaEntity

class MentionedInCommunicationNotification constructor(ideaEntity: IdeaEntity, avatarUrl: String) : UserNotification() {

    val ideaId: String?
    val title: String?

    init {
        ideaId = ideaEntity.id
        title = ideaEntity.title
        imageUrl = avatarUrl
    }
}
