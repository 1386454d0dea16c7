/*
 * Copies id, title and room name from the idea entity, keeps the separately passed employee name,
 * and uses the avatar URL as the image URL.
 */
package com.welmelio.guudjob.android.models.notification

import com.welmelio.guudjob.android.restV1.entity.IdeaEntity

class NewIdeaCreatedNotification constructor(ideaEntity: IdeaEntity, employeeName: String, avatarUrl: String) : UserNotification() {

    val employeeName: String
    val ideaId: String?
    val ideaTitle: String?
    val roomName: String?

    init {
        this.employeeName = employeeName
        ideaId = ideaEntity.id
        ideaTitle = ideaEntity.title
        roomName = ideaEntity.roomName
        imageUrl = avatarUrl
    }
}
