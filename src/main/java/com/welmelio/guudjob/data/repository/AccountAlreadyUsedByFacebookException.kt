package com.welmelio.guudjob.data.repository

/**
 * The e-mail is already registered through Facebook.
 */
class AccountAlreadyUsedByFacebookException : DataException()
