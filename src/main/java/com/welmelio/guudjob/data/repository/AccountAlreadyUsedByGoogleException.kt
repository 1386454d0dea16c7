package com.welmelio.guudjob.data.repository

/**
 * The e-mail is already registered through Google.
 */
class AccountAlreadyUsedByGoogleException : DataException()
