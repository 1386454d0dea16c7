/*
 * Carries one internal recognition with its profile, reason, medal and remaining-recognitions
 * count, exposed through InternalRatingEntity's overrides.
 */
package com.welmelio.guudjob.android.restV1.entity

data class InternalRecognitionEntity(
        val profile: ProfileEntity?,
        val reason: ReasonEntity?,
        val medal: AvatarEntity?,
        val internalRecognitionsLeft: Int?,
        private val internalRecognitionResponse: ResponseEntity?
): InternalRatingEntity() {

    override fun getParsedProfile(): ProfileEntity? {
        return profile
    }

    /**
     * This getter is the only way to read the private response from outside.
     */
    override fun getResponse(): ResponseEntity? {
        return internalRecognitionResponse
    }
}
