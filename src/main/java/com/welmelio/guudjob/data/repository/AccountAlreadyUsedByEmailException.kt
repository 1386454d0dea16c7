package com.welmelio.guudjob.data.repository

/**
 * The e-mail is already registered with an e-mail account.
 */
class AccountAlreadyUsedByEmailException : DataException()
