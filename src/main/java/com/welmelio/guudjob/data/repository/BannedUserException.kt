package com.welmelio.guudjob.data.repository

/**
 * The user has been banned.
 */
class BannedUserException : DataException()
