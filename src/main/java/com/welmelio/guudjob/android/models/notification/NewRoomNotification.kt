/*
 * Copies the room entity's id and title into non-null fields and uses the given avatar URL as the
 * inherited image URL.
 */
package com.welmelio.guudjob.android.models.notification

import com.welmelio.guudjob.android.restV1.entity.CommunicationRoomEntity

class NewRoomNotification constructor(roomEntity: CommunicationRoomEntity, avatarUrl: String) : UserNotification() {

    val roomId: String
    val roomTitle: String

    init {
        roomId = roomEntity.id
        roomTitle = roomEntity.title
        imageUrl = avatarUrl
    }
}
