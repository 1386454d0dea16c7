/*
 * A plain enum with three rating kinds; the constants carry no data of their own.
 */
package com.welmelio.guudjob.android.models

enum class RatingType {
    REGULAR,
    INTERNAL_STANDARD,
    ACKNOWLEDGE
}
