/*
 * Converts a rating detail configuration into flags for chat, like and edit, plus a reply mode
 * that depends on whether replying is allowed and on the caller-supplied admin type code. Missing
 * flags default to false, and a missing reply flag means no reply.
 */
package com.welmelio.guudjob.android.restV1.mapper

import com.welmelio.guudjob.android.models.RatingDetailConfiguration
import com.welmelio.guudjob.android.models.RatingReplyMode
import com.welmelio.guudjob.android.restV1.entity.RatingDetailConfigurationEntity

class RatingDetailConfigurationMapper {

    private companion object {
        private const val ADMIN_TYPE_IS_ADMIN = 1
    }

    /**
     * With replying allowed, code 1 gives MAIN_COMPANY_REPLY and any other code, such as 0 or 2,
     * gives REGULAR_REPLY; without it, the code is ignored.
     */
    private fun createReplyMode(canReply: Boolean, adminTypeCode: Int): RatingReplyMode {
        return if (canReply) {
            when (adminTypeCode) {
                ADMIN_TYPE_IS_ADMIN -> RatingReplyMode.MAIN_COMPANY_REPLY
                else -> RatingReplyMode.REGULAR_REPLY
            }
        } else {
            RatingReplyMode.NO_REPLY
        }
    }

    fun transform(configuration: RatingDetailConfigurationEntity, adminTypeCode: Int): RatingDetailConfiguration {
        // A null canReply skips the mode lookup and gives NO_REPLY, the same result as false.
        val replyMode = configuration.canReply?.let { createReplyMode(it, adminTypeCode) } ?: RatingReplyMode.NO_REPLY
        val hasChat = configuration.chatEnabled ?: false
        val hasLike = configuration.likeEnabled ?: false
        val canEdit = configuration.canEdit ?: false
        return RatingDetailConfiguration(replyMode, hasChat, hasLike, canEdit)
    }
}
