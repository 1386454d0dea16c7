/*
 * Builds the multipart body for creating a suggestion. It has four text parts, with the
 * confidential flag sent as "true" or "false", plus an optional image file read from the given
 * path.
 */
package com.welmelio.guudjob.android.restV1.multipart

import app.extensions.getMimeType
import java.io.File
import retrofit.mime.MultipartTypedOutput
import retrofit.mime.TypedFile
import retrofit.mime.TypedString

class CreateSuggestionMultipartFactory {
    companion object {
        fun create(title: String, content: String, categoryId: String, confidential: Boolean, pictureUrl: String?) : MultipartTypedOutput {
            val multipartOutput = MultipartTypedOutput()
            multipartOutput.addPart("suggestion[title]", TypedString(title))
            multipartOutput.addPart("suggestion[content]", TypedString(content))
            multipartOutput.addPart("suggestion[suggestion_category_id]", TypedString(categoryId))
            multipartOutput.addPart("suggestion[confidential]", TypedString(confidential.toString()))

            // There is no fallback MIME type here, so TypedFile gets whatever getMimeType returns.
            pictureUrl?.let {
                val file = File(it)
                val part = TypedFile(file.getMimeType(), file)
                multipartOutput.addPart("suggestion[image]", part)
            }

            return multipartOutput
        }
    }
}
