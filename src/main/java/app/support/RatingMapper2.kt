/*
 * Converts rating selector items to and from Double scores.
 */
package app.support

import app.rating.RateItem
import kotlin.math.roundToInt

/**
 * Between selector choices and decimal scores; a score is rounded to the nearest choice.
 */
object RatingMapper2 {

    @JvmStatic
    fun toValue(item: RateItem): Double = item.value.toDouble()

    /**
     * 3.5 rounds up to 4 and 3.4 rounds down to 3 before the lookup.
     */
    @JvmStatic
    fun toRateItem(value: Double): RateItem = RateItem.fromValue(value.roundToInt())
}
