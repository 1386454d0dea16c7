/*
 * Maps an external rating provider entity to its model, renaming title to message and actionText
 * to actionTitle, and throws if any of the four fields is missing.
 */
package com.welmelio.guudjob.android.restV1.mapper

import com.welmelio.guudjob.android.models.ExternalRatingProvider
import com.welmelio.guudjob.android.restV1.entity.ExternalRatingProviderEntity

class ExternalRatingProviderMapper {

    /**
     * Transform entity into model
     * @param provider Entity model
     * @exception Exception throws if required field missing
     * @return ExternalRatingProvider model
     */
    fun transform(provider: ExternalRatingProviderEntity): ExternalRatingProvider {
        val title = provider.title ?: throw Exception("missing title")
        val actionText = provider.actionText ?: throw Exception("missing action text")
        // The icon is the small URL of the mapped avatar, so a missing avatar or a null small URL
        // both throw.
        val actionIcon = provider.avatar?.let { AvatarMapper.transform(it) }?.smallUrl
            ?: throw Exception("missing action icon")
        val destinationUrl = provider.url ?: throw Exception("missing destination url")

        return ExternalRatingProvider(
            message = title,
            actionTitle = actionText,
            actionIconUrl = actionIcon,
            destinationUrl = destinationUrl
        )
    }

}
