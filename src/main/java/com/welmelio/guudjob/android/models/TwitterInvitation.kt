package com.welmelio.guudjob.android.models

/**
 * A rating and comment sent as an invitation to a Twitter user.
 */
data class TwitterInvitation(val comment: String, val rating: Int, val user: TwitterUser)
