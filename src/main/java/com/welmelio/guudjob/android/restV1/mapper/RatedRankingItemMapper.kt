/*
 * Maps rated ranking entries, which wrap a user plus a rating, into RankingItem models. The
 * single-item form throws on missing data, while the list form logs each failure and drops that
 * entry.
 */
package com.welmelio.guudjob.android.restV1.mapper

import app.support.AddressFormatter
import app.support.ErrorLogger
import com.welmelio.guudjob.android.models.RankingItem
import com.welmelio.guudjob.android.restV1.entity.RatedRankingItemEntity

class RatedRankingItemMapper {

    private val logTag by lazy {
        this.javaClass.simpleName
    }

    @Throws(Exception::class)
    fun transform(item: RatedRankingItemEntity, absolutePosition: Int? = null): RankingItem {
        // A null user falls through to the outer elvis and throws the same missing user id message
        // as a user without an id.
        return item.user?.let { user ->
            val id = user.id ?: throw Exception("missing user id")
            // The full name is built from the name and the optional surname; a missing name throws
            // before anything is formatted.
            val name = user.name?.let { AddressFormatter.createFullName(it, user.surname) } ?: throw Exception("missing name")
            val avatarUrlSmall = user.avatar?.urlSmall
            val avatarUrlMedium = user.avatar?.urlMedium
            val points = item.rating ?: throw Exception("missing rating")
            RankingItem(id, name, avatarUrlSmall, avatarUrlMedium, points, absolutePosition)
        } ?: throw Exception("missing user id")
    }

    /**
     * Calls the single-item form without a position, so every item's absolutePosition is null.
     */
    fun transform(items: List<RatedRankingItemEntity>): List<RankingItem> {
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
