/*
 * Maps rater ranking entries into RankingItem models, with total points as the score. The
 * single-item form throws on missing data, while the list form logs and drops each failing entry.
 */
package com.welmelio.guudjob.android.restV1.mapper

import app.support.AddressFormatter
import app.support.ErrorLogger
import com.welmelio.guudjob.android.models.RankingItem
import com.welmelio.guudjob.android.restV1.entity.RaterRankingItemEntity

class RaterRankingItemMapper {

    private val logTag by lazy {
        this.javaClass.simpleName
    }

    @Throws(Exception::class)
    fun transform(item: RaterRankingItemEntity, absolutePosition: Int? = null): RankingItem {
        // Id, name and total points are checked in this order, and the first one missing decides
        // the exception message.
        val id = item.id ?: throw Exception("missing id")
        val name = item.name ?: throw Exception("missing name")
        val points = item.totalPoints ?: throw Exception("missing total points")
        // The surname may be null and is passed through as it is.
        val fullName = AddressFormatter.createFullName(name, item.surname)
        val avatarUrlSmall = item.avatar?.urlSmall
        val avatarUrlMedium = item.avatar?.urlMedium
        return RankingItem(id, fullName, avatarUrlSmall, avatarUrlMedium, points, absolutePosition)
    }

    /**
     * Order is kept and no absolutePosition is set; failures are logged under the lazily computed
     * class name.
     */
    fun transform(items: List<RaterRankingItemEntity>): List<RankingItem> {
        return items
                .map {
                    try {
                        transform(it)
                    } catch (e: Exception) {
                        ErrorLogger.logError(logTag, e)
                        null
                    }
                }
                .filter { it != null }
                .map { it!! }
    }
}
