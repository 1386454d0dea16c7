/*
 * Part of the backend stand-in (see Backend.kt): the chat session. The signed-in user comes with a chat
 * token that the chat service stand-in (io.getstream...ChatService, in this process) issued for them, and
 * the chat service's users are kept in step with the backend's: name, picture, and their main company as
 * the team they search people in and start chats for. Another user's profile offers a chat where the viewer's
 * company has chat.
 */
package backend

import backend.Backend.User
import io.getstream.chat.android.client.ChatService
import io.getstream.chat.android.client.models.User as ChatUser

fun Backend.chatSessionJson(u: User): Map<String, Any?> {
    ChatService.upsertUsers(users.values.map { user ->
        val team = user.mainCompanyId?.let { mutableMapOf<String, Any>("searchTeam" to it, "defaultTeam" to it) }
        ChatUser(id = user.id, name = "${user.name} ${user.surname}".trim(), image = user.avatarUrl.orEmpty(), extraData = team ?: mutableMapOf())
    })
    return mapOf("chat_token" to ChatService.createToken(u.id))
}

fun Backend.chatWith(viewer: User, u: User) = u !== viewer && mainCompanyOf(viewer)?.showChatGetStream == true
