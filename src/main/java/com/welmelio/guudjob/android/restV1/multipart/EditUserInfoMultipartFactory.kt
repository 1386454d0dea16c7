/*
 * Builds multipart bodies for user profile updates. createMultipart compares an original and an
 * updated EditUserInfo and sends only the fields that changed. The companion functions build
 * separate bodies for an avatar upload and for the locale, country and OS code.
 */
package com.welmelio.guudjob.android.restV1.multipart

import app.extensions.getMimeType
import com.welmelio.guudjob.android.models.EditUserInfo
import java.io.File
import retrofit.mime.MultipartTypedOutput
import retrofit.mime.TypedFile
import retrofit.mime.TypedString

class EditUserInfoMultipartFactory(private val original: EditUserInfo, private val updated: EditUserInfo) {
    /**
     * Name, surname and phone are each compared with !=, so equal values are left out. If nothing
     * changed, the returned body has no parts.
     */
    fun createMultipart() : MultipartTypedOutput {
        val multipartOutput = MultipartTypedOutput()
        if(updated.firstName != original.firstName){
            multipartOutput.addPart("user[name]", TypedString(updated.firstName))
        }
        if(updated.surname != original.surname){
            multipartOutput.addPart("user[surname]", TypedString(updated.surname))
        }
        if(updated.phone != original.phone){
            multipartOutput.addPart("user[phone]", TypedString(updated.phone))
        }
        return multipartOutput
    }

    companion object {
        fun createForUpdatePicture(pictureUrl: String) : MultipartTypedOutput {
            val multipartOutput = MultipartTypedOutput()
            val file = File(pictureUrl)
            val part = TypedFile(file.getMimeType(), file)
            multipartOutput.addPart("user[avatar_attributes][file]", part)
            return multipartOutput
        }

        /**
         * osCode is sent as its decimal string, so 21 becomes "21".
         */
        fun createForUpdateLocaleAndOs(language: String, country: String, osCode: Int) : MultipartTypedOutput {
            val multipartOutput = MultipartTypedOutput()
            multipartOutput.addPart("user[locale]", TypedString(language))
            multipartOutput.addPart("user[country]", TypedString(country))
            multipartOutput.addPart("user[os]", TypedString(osCode.toString()))
            return multipartOutput
        }
    }
}
