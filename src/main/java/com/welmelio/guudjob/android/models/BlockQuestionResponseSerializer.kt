/*
 * Turns a BlockQuestionResponse into a JSON object holding question_id and content, where content
 * is an array or a plain string depending on questionMultiple; the other question fields are never
 * written.
 */
package com.welmelio.guudjob.android.models

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

class BlockQuestionResponseSerializer: JsonSerializer<BlockQuestionResponse> {
    override fun serialize(src: BlockQuestionResponse?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        val jsonObject = JsonObject()

        // A null source gives back an empty JSON object.
        src?.let {
            jsonObject.addProperty("question_id", it.questionId)

            // Only questionMultiple picks the shape, so with it true a filled content and an empty
            // set still send an empty array.
            if (it.questionMultiple) {
                val jsonArray = JsonArray()
                it.contentMultiple.forEach { text ->
                    jsonArray.add(text)
                }
                jsonObject.add("content", jsonArray)
            } else {
                jsonObject.addProperty("content", it.content)
            }
        }

        return jsonObject
    }
}
