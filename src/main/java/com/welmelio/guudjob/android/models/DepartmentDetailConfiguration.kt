/*
 * Holds whether an open rating is allowed and an optional instructions link.
 */
package com.welmelio.guudjob.android.models

data class DepartmentDetailConfiguration(val canPerformOpenRating: Boolean,
                                         val instructionsUrl: String?)
