/*
 * Converts the numeric rating type 1, 2 or 3 into a RatingType enum; any other number, including
 * 0, throws an Exception.
 */
package com.welmelio.guudjob.android.restV1.mapper

import com.welmelio.guudjob.android.models.RatingType

class RatingTypeMapper() {

    @Throws(Exception::class)
    fun transform(ratingType : Int) : RatingType {
        return when(ratingType) {
            1 -> RatingType.REGULAR
            2 -> RatingType.INTERNAL_STANDARD
            3 -> RatingType.ACKNOWLEDGE
            else -> throw Exception("unknown value for rating type: " + ratingType)
        }
    }

}
