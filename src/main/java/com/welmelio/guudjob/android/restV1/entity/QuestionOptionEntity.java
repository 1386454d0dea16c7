/*
 * Gson model of one answer option: its text and a numeric id, which reads as 0 if absent.
 */
package com.welmelio.guudjob.android.restV1.entity;

import com.google.gson.annotations.SerializedName;

public class QuestionOptionEntity {
    @SerializedName("content")
    private String content;

    @SerializedName("id")
    private long id;

    public String getContent() {
        return content;
    }

    public long getId() {
        return id;
    }
}
