package com.welmelio.guudjob.data.repository

/**
 * The user is not valid for the partner account; carries the server's explanation as returned.
 */
class InvalidMultiopticaUserException(
    val info: String?,
    val detail: String?,
    val extra: String?
) : DataException()
