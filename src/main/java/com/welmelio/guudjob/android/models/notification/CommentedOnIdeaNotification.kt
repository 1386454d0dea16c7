/*
 * Keeps the nullable idea id and builds userName from name, one space and surname; this class sets
 * no sender name or image.
 */
package com.welmelio.guudjob.android.models.notification

import com.welmelio.guudjob.android.models.User
import com.welmelio.guudjob.android.restV1.entity.IdeaEntity

class CommentedOnIdeaNotification constructor(ideaEntity: IdeaEntity, user: User) : UserNotification() {

    val ideaId: String?
    val userName: String

    init {
        ideaId = ideaEntity.id
        userName = user.name + " " + user.surname
    }
}
