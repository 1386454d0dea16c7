/*
 * Bundles a profile, a regular rating mode and a positive-review flag into one rating
 * configuration.
 */
package com.welmelio.guudjob.android.models

data class RegularRatingConfiguration(val profile : Profile, val ratingMode : RegularRatingMode, val positiveReview : Boolean)
