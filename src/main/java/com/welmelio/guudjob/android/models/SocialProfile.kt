/*
 * Rejects construction when id, email or name fails isNotEmptyOrNull by throwing
 * MissingFieldException. Surname, thumbnail and picture are never checked.
 */
package com.welmelio.guudjob.android.models

import app.extensions.isNotEmptyOrNull

data class SocialProfile @Throws(SocialProfile.MissingFieldException::class) constructor(val id: String,
                         val email: String,
                         val name: String,
                         val surname: String?,
                         val thumbnail: String?,
                         val picture: String?) {

    /**
     * The checks run in the order id, email, name. When several fields fail, only the first
     * failure is reported.
     */
    init {
        throwExceptionIfNotSet(id, "id is not set: $id")
        throwExceptionIfNotSet(email, "email is not set: $email")
        throwExceptionIfNotSet(name, "name is not set: $name")
    }

    @Throws(MissingFieldException::class)
    private fun throwExceptionIfNotSet(value: String, message: String) {
        if (!value.isNotEmptyOrNull()) {
            throw MissingFieldException(message)
        }
    }

    class MissingFieldException(message: String) : Exception(message)
}
