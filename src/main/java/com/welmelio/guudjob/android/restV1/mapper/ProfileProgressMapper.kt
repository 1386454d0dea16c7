/*
 * Builds a UserProgress from a progress entity: the average rate becomes the points, the matching
 * category name becomes the description, and every category minimum becomes the list of limits. A
 * missing rate, category list or minimum throws.
 */
package com.welmelio.guudjob.android.restV1.mapper

import com.welmelio.guudjob.android.models.UserProgress
import com.welmelio.guudjob.android.restV1.entity.ProfileCategoryEntity
import com.welmelio.guudjob.android.restV1.entity.ProfileProgressEntity

class ProfileProgressMapper {

    // Keeps the last level whose minimum is reached, falling back to the first one
    @Throws(Exception::class)
    private fun getLevelForPoints(points: Double, levels: List<ProfileCategoryEntity>): ProfileCategoryEntity {
        // Levels with minimums 0, 50 and 100 at 75 points go first to second (75 >= 50) and then
        // stay there (75 < 100). The first level's minimum is never read here, and an empty list
        // makes reduce throw.
        return levels.reduce { acc, next ->
           val nextMin = next.minPoints ?: throw Exception("missing min points")
            if (points >= nextMin) next else acc
        }
    }

    @Throws(Exception::class)
    private fun getLimitsForPoints(levels: List<ProfileCategoryEntity>): List<Double> {
        // Keeps the list order and checks every level's minimum, including the first one, which
        // the level lookup skips.
        return levels.map { it.minPoints ?: throw Exception("missing min points") }
    }

    @Throws(Exception::class)
    fun transform(progress: ProfileProgressEntity): UserProgress {
        val result = UserProgress()
        val points = progress.avgRate ?: throw Exception("missing avg rate")
        val categories = progress.category ?: throw Exception("missing category")
        result.points = points
        // The level lookup runs before the limits are built, so the order of failures follows that
        // order of calls.
        result.description = getLevelForPoints(points, categories).name
        result.limits = getLimitsForPoints(categories)
        return result
    }
}
