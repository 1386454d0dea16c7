/*
 * Builds a UserProgress from a point total and the level list, naming the reached level and
 * listing each level's minimum as a limit.
 */
package com.welmelio.guudjob.android.restV1.mapper

import com.welmelio.guudjob.android.models.UserProgress
import com.welmelio.guudjob.android.restV1.entity.UserLevelEntity

/**
 * Same rules as ProfileProgressMapper: levels come sorted by ascending minPoints, the reached level
 * names the progress and every minimum is a limit.
 */
object UserProgressMapper {

    @JvmStatic
    fun transform(totalPoints: Double, levels: List<UserLevelEntity>?): UserProgress {
        val categories = levels ?: throw Exception("missing levels")
        val result = UserProgress()
        result.points = totalPoints
        // reduce keeps the last level whose minimum the total reaches. With minimums 0, 100 and
        // 250 and a total of 180, it keeps the second level. Below every minimum the first level
        // remains, and an empty list throws.
        result.description = categories.reduce { acc, next ->
            val nextMin = next.minPoints ?: throw Exception("missing min points")
            if (totalPoints >= nextMin) next else acc
        }.name
        result.limits = categories.map { it.minPoints ?: throw Exception("missing min points") }
        return result
    }
}
