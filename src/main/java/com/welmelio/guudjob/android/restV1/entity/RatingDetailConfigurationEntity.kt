/*
 * Four nullable flags for a rating detail (replying, chat, likes and editing), any of which may be
 * null.
 */
package com.welmelio.guudjob.android.restV1.entity

data class RatingDetailConfigurationEntity(val canReply: Boolean?,
                                           val chatEnabled: Boolean?,
                                           val likeEnabled: Boolean?,
                                           val canEdit: Boolean?)
