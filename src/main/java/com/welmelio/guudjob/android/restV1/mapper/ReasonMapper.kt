/*
 * Builds AcknowledgementReason models from ReasonEntity objects, one at a time or as a list. The
 * single version throws on a missing id or name. The list version catches that, logs it and drops
 * the entry, so the result may be shorter than the input.
 */
package com.welmelio.guudjob.android.restV1.mapper

import app.support.ErrorLogger
import com.welmelio.guudjob.android.models.AcknowledgementReason
import com.welmelio.guudjob.android.restV1.entity.ReasonEntity

class ReasonMapper() {

    @Throws(Exception::class)
    fun transform(reason : ReasonEntity) : AcknowledgementReason {
        val id = reason.id ?: throw Exception("missing id")
        val name = reason.name ?: throw Exception("missing name")
        // Prefers avatar over image and keeps only the mapped small URL; the result is null when
        // both are absent.
        val avatar = (reason.avatar ?: reason.image)?.let { AvatarMapper.transform(it) }?.smallUrl
        val description = reason.description
        return AcknowledgementReason(id, name, avatar, description)
    }

    fun transform(reasons : List<ReasonEntity>) : List<AcknowledgementReason> {
        val mappedReasons = reasons.map {
            var mapped : AcknowledgementReason? = null
            try {
                mapped = transform(it)
            } catch (ex : Exception) {
                ErrorLogger.logError(ReasonMapper::class.java.simpleName, ex)
            }
            mapped
        }.filterNotNull()
        return mappedReasons
    }

}
