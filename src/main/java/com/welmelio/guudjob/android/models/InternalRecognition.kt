/*
 * A plain class, not a data class, so equality and hashing use object identity; only comment may
 * be null.
 */
package com.welmelio.guudjob.android.models

class InternalRecognition(val id: String,
                          val profile: Profile,
                          val comment: String?,
                          val reason: InternalRecognitionReason,
                          val user: User,
                          val isPrivate: Boolean)
