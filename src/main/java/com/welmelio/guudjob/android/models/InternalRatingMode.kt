/*
 * Three values with no data or behaviour of their own.
 */
package com.welmelio.guudjob.android.models

/**
 * Visibility rule for an internal rating.
 */
enum class InternalRatingMode {
    ALWAYS_PRIVATE,
    NEGATIVE_PRIVATE,
    USER_CHOOSES
}
