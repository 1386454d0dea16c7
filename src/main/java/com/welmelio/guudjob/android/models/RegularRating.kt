/*
 * A concrete profile rating that adds an optional location and two flags. needsValidation()
 * returns the property of the same name unchanged.
 */
package com.welmelio.guudjob.android.models

/**
 * A rating of a user's profile. The coordinates are where it was made, and are null when the
 * location is unknown.
 */
class RegularRating : Rating() {
    var latitude: Double? = null
    var longitude: Double? = null
    var canShowCreateProfile: Boolean = false
    var needsValidation: Boolean = false

    fun needsValidation(): Boolean = needsValidation
}
