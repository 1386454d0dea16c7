/*
 * Gson model of a question with its text, id, a numeric type from "question_type" and its list of
 * options. An absent type reads as 0 and absent options as null.
 */
package com.welmelio.guudjob.android.restV1.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuestionEntity {
    @SerializedName("content")
    private String content;

    @SerializedName("id")
    private long id;

    @SerializedName("options")
    private List<QuestionOptionEntity> options;

    @SerializedName("question_type")
    private int type;

    public String getContent() {
        return content;
    }

    public long getId() {
        return id;
    }

    public List<QuestionOptionEntity> getOptions() {
        return options;
    }

    public int getType() {
        return type;
    }
}
