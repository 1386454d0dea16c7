/*
 * Gson model carrying the chat_id string from a JSON reply; null if absent.
 */
package com.welmelio.guudjob.android.restV1.responses;

import com.google.gson.annotations.SerializedName;

public class ChatIdResponse {

    @SerializedName("chat_id")
    private String chatId;

    public String getChatId() {
        return chatId;
    }
}
