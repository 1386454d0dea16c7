/*
 * Plain holder of a user id, a token string and its expiration Date.
 */
package com.welmelio.guudjob.android.models

import java.util.Date

data class FacebookToken(
  val userId: String,
  val token: String,
  val expirationDate: Date
)
