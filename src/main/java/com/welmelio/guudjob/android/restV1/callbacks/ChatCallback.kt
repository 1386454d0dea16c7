/*
 * Retrofit callback that passes the chat from a chat response to IChatInterface; a null body or a
 * null chat is reported as an unexpected error.
 */
package com.welmelio.guudjob.android.restV1.callbacks

import com.welmelio.guudjob.android.restV1.interfaces.IChatInterface
import com.welmelio.guudjob.android.restV1.responses.ChatResponse
import retrofit.Callback
import retrofit.client.Response

class ChatCallback(callback: IChatInterface) : AbstractCallback(callback), Callback<ChatResponse> {

    override fun success(response: ChatResponse?, httpResponse: Response?) {

        if (response == null) {
            processUnexpectedError(Exception("no response received"))
            return
        }

        // This check is what keeps the later !! from throwing.
        if (response.chat == null) {
            processUnexpectedError(Exception("no chat received"))
            return
        }

        (restInterface as IChatInterface).onSuccess(response.chat!!)
    }
}
