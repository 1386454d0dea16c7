/*
 * Converts profile option entities into ProfileOption models, keeping only the job name and
 * mapping the rating type. List conversion tolerates bad entries: each failure is logged and the
 * entry is dropped.
 */
package com.welmelio.guudjob.android.restV1.mapper

import app.support.ErrorLogger
import com.welmelio.guudjob.android.models.ProfileOption
import com.welmelio.guudjob.android.restV1.entity.ProfileOptionEntity

class ProfileOptionMapper {

    private companion object {
        private val TAG = ProfileOptionMapper::class.java.simpleName
    }

    @Throws(Exception::class)
    private fun transformOption(option: ProfileOptionEntity): ProfileOption {
        val id = option.id ?: throw Exception("missing id")
        val jobName = option.job?.name
        // A new RatingTypeMapper is created for each option that has a rating type; without one,
        // the rating type stays null.
        val ratingType = option.ratingType?.let {
            RatingTypeMapper().transform(it)
        }
        // A missing editable flag means the option cannot be edited.
        val canEdit = option.editable ?: false
        return ProfileOption(id, jobName, ratingType, canEdit)
    }

    /**
     * Options without an id are logged under TAG and left out, and the rest keep their order; an
     * empty input gives an empty list.
     */
    fun transform(options: List<ProfileOptionEntity>): List<ProfileOption> {
        return options
                .map {
                    try {
                        transformOption(it)
                    } catch (e: Exception) {
                        ErrorLogger.logError(TAG, e)
                        null
                    }
                }
                .filter { it != null }
                .map { it!! }
    }
}
