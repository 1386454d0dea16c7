/*
 * A plain enum with two constants and no fields or methods.
 */
package com.welmelio.guudjob.android.models

enum class UserKind {
    RATER,
    RATED
}
