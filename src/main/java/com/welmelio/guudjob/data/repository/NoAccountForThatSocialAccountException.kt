package com.welmelio.guudjob.data.repository

/**
 * No account is linked to the social account.
 */
class NoAccountForThatSocialAccountException : DataException()
