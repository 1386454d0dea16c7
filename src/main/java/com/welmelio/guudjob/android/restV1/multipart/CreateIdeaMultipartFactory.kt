/*
 * Builds Retrofit multipart bodies for creating and updating an idea. create sends the title,
 * content and room id, while update sends only the title and content. Both can then attach a local
 * picture and a local video as file parts, reading each string as a file path.
 */
package com.welmelio.guudjob.android.restV1.multipart

import app.extensions.getMimeType
import java.io.File
import retrofit.mime.MultipartTypedOutput
import retrofit.mime.TypedFile
import retrofit.mime.TypedString

class CreateIdeaMultipartFactory {
    companion object {
        /**
         * Parts are added in call order. Each file part's MIME type comes from getMimeType and
         * falls back to "image/jpeg" or "video/mp4" when that returns null.
         */
        fun create(title: String, content: String, roomId: String, pictureUrl: String?, videoUrl: String?) : MultipartTypedOutput {
            val multipartOutput = MultipartTypedOutput()
            multipartOutput.addPart("idea[title]", TypedString(title))
            multipartOutput.addPart("idea[content]", TypedString(content))
            multipartOutput.addPart("idea[room_id]", TypedString(roomId))

            // A null path skips the part, so the body then carries only the text fields.
            pictureUrl?.let {
                val file = File(it)
                val mimeType = file.getMimeType() ?: "image/jpeg"
                val part = TypedFile(mimeType, file)
                multipartOutput.addPart("idea[image]", part)
            }

            videoUrl?.let {
                val file = File(it)
                val mimeType = file.getMimeType() ?: "video/mp4"
                val part = TypedFile(mimeType, file)
                multipartOutput.addPart("idea[video_tmp]", part)
            }

            return multipartOutput
        }

        /**
         * Works like create without the room id part, and uses the same image and video field
         * names.
         */
        fun update(title: String, content: String, pictureUrl: String?, videoUrl: String?) : MultipartTypedOutput {
            val multipartOutput = MultipartTypedOutput()
            multipartOutput.addPart("idea[title]", TypedString(title))
            multipartOutput.addPart("idea[content]", TypedString(content))
            pictureUrl?.let {
                val file = File(it)
                val mimeType = file.getMimeType() ?: "image/jpeg"
                val part = TypedFile(mimeType, file)
                multipartOutput.addPart("idea[image]", part)
            }
            videoUrl?.let {
                val file = File(it)
                val mimeType = file.getMimeType() ?: "video/mp4"
                val part = TypedFile(mimeType, file)
                multipartOutput.addPart("idea[video_tmp]", part)
            }
            return multipartOutput
        }
    }
}
