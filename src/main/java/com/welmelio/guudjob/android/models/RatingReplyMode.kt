/*
 * A plain enum with three constants and no fields or methods.
 */
package com.welmelio.guudjob.android.models

/**
 * Whether a rating can be replied to, and whether the reply comes from the main company.
 */
enum class RatingReplyMode {
    NO_REPLY,
    REGULAR_REPLY,
    MAIN_COMPANY_REPLY
}
