package com.welmelio.guudjob.data.repository

/**
 * The user has been blocked.
 */
class UserBlockedException : DataException()
