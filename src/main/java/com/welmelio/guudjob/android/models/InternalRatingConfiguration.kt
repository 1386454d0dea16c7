/*
 * Pairs a Profile with an InternalRatingMode in an immutable data class compared by value.
 */
package com.welmelio.guudjob.android.models

data class InternalRatingConfiguration(val profile: Profile,
                                       val ratingMode: InternalRatingMode) {

}
