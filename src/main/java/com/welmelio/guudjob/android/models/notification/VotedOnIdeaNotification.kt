/*
 * Holds an idea's id and a user name made of name, one space and surname; unlike its siblings it
 * does not assign senderName.
 */
package com.welmelio.guudjob.android.models.notification

import com.welmelio.guudjob.android.models.User
import com.welmelio.guudjob.android.restV1.entity.IdeaEntity

class VotedOnIdeaNotification : UserNotification {

    val ideaId: String
    val userName: String

    constructor(ideaEntity: IdeaEntity, user: User) {
        this.ideaId = ideaEntity.id!!
        this.userName = user.getName() + " " + user.getSurname()
    }
}
