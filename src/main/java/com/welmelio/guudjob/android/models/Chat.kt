/*
 * Holds one conversation's unread count, user and latest message.
 */
package com.welmelio.guudjob.android.models

data class Chat(val id: String, val unreadCount: Int, val user: User?, val lastMessage: ChatMessage?)
