package com.welmelio.guudjob.data.repository

/**
 * The Azure account has no user in the app.
 */
class AzureUserNotRegistered : DataException()
