/*
 * Converts rating selector items to and from integer scores.
 */
package app.support

import app.rating.RateItem

/**
 * Between selector choices and whole-number scores.
 */
object RatingMapper {

    fun toRating(item: RateItem): Int = item.value

    /**
     * map and getRateItem are aliases of toRating and toRateItem.
     */
    fun map(item: RateItem): Int = toRating(item)

    fun toRateItem(rating: Int): RateItem = RateItem.fromValue(rating)

    fun getRateItem(rating: Int): RateItem = toRateItem(rating)
}
