/*
 * A plain enum with four constants and no fields or methods.
 */
package com.welmelio.guudjob.android.models

/**
 * Visibility rule for a regular rating.
 */
enum class RegularRatingMode {
    ALWAYS_PRIVATE,
    ALWAYS_PUBLIC,
    USER_CHOOSES,
    NEGATIVE_PRIVATE
}
