/*
 * Maps an internal recognition entity into InternalRecognition, sending the recognized profile,
 * reason, rating user and visibility through their own mappers. Id, profile, reason and rating
 * user are required and are checked in that order, so the first one that is missing decides the
 * message. The comment may be null.
 */
package app.mapper

import com.welmelio.guudjob.android.models.InternalRecognition
import com.welmelio.guudjob.android.models.InternalRecognitionReason
import com.welmelio.guudjob.android.restV1.entity.InternalRecognitionEntity
import com.welmelio.guudjob.android.restV1.mapper.ProfileMapper
import com.welmelio.guudjob.android.restV1.mapper.RatingVisibilityMapper
import com.welmelio.guudjob.android.restV1.mapper.UserMapper

class InternalRecognitionMapper {

    companion object Factory {

        fun toInternalRecognition(internalRecognitionEntity: InternalRecognitionEntity): InternalRecognition {
            val id = internalRecognitionEntity.id ?: throw Exception("missing id")
            // A new ProfileMapper is created on every call.
            val userProfile = ProfileMapper().transformProfile(internalRecognitionEntity.profile ?: throw Exception("missing profile"))
            val msg = internalRecognitionEntity.comment
            val reason: InternalRecognitionReason = RecognitionReasonMapper.toRecognitionReason(internalRecognitionEntity.reason ?: throw Exception("missing reason"))
            val user = UserMapper.transform(internalRecognitionEntity.ratingUser ?: throw Exception("missing user"))
            // When visibility is absent the result is false, and RatingVisibilityMapper is not
            // called.
            val visibility = internalRecognitionEntity.visibility?.let{RatingVisibilityMapper.transform(it)} ?: false
            return InternalRecognition(id, userProfile, msg, reason, user, visibility)

        }
    }

}
