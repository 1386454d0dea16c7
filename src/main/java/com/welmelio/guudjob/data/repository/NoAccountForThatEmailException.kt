package com.welmelio.guudjob.data.repository

/**
 * No account exists for the e-mail.
 */
class NoAccountForThatEmailException : DataException()
