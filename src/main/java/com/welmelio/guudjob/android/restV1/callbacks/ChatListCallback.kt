/*
 * Retrofit callback that forwards a chat list and an optional next page number to
 * IChatListInterface; a missing body or chats node is an unexpected error.
 */
package com.welmelio.guudjob.android.restV1.callbacks

import com.welmelio.guudjob.android.restV1.interfaces.IChatListInterface
import com.welmelio.guudjob.android.restV1.responses.ChatListResponse
import retrofit.Callback
import retrofit.client.Response

class ChatListCallback(callback: IChatListInterface) : AbstractCallback(callback), Callback<ChatListResponse> {

    /**
     * Pagination is optional here. The next page is nextPage converted with toInt(), or null when
     * pagination or nextPage is absent or the value is 0 or below; for example, 3 stays 3 and 0
     * becomes null.
     */
    override fun success(response: ChatListResponse?, httpResponse: Response?) {

        if (response == null) {
            processUnexpectedError(Exception("no response received"))
            return
        }

        if (response.chats == null) {
            processUnexpectedError(Exception("no chats node received"))
            return
        }

        (restInterface as IChatListInterface).onSuccess(response.chats!!,
                response.pagination?.nextPage?.toInt()?.takeIf { it > 0 })
    }
}
