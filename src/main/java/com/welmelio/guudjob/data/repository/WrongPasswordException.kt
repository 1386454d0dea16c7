package com.welmelio.guudjob.data.repository

/**
 * The password does not match the account.
 */
class WrongPasswordException : DataException()
