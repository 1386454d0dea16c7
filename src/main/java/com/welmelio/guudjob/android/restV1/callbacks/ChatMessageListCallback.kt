/*
 * Retrofit callback that forwards chat messages and an optional next page to
 * IChatMessageListInterface after checking the body, messages and pagination in that order.
 */
package com.welmelio.guudjob.android.restV1.callbacks

import com.welmelio.guudjob.android.restV1.interfaces.IChatMessageListInterface
import com.welmelio.guudjob.android.restV1.responses.ChatMessageListResponse
import retrofit.Callback
import retrofit.client.Response

class ChatMessageListCallback(callback: IChatMessageListInterface) : AbstractCallback(callback), Callback<ChatMessageListResponse> {

    override fun success(response: ChatMessageListResponse?, httpResponse: Response?) {

        if (response == null) {
            processUnexpectedError(Exception("no response received"))
            return
        }

        if (response.messages == null) {
            processUnexpectedError(Exception("no messages received"))
            return
        }

        // Unlike the chat list, pagination itself is required here. Only nextPage inside it may be
        // absent, and a converted value of 0 or less is passed as null.
        if (response.pagination == null) {
            processUnexpectedError(Exception("no pagination received"))
            return
        }

        (restInterface as IChatMessageListInterface).onSuccess(response.messages!!,
                response.pagination.nextPage?.toInt()?.takeIf { it > 0 })
    }
}
