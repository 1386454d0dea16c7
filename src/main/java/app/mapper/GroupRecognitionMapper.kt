/*
 * Maps a group recognition entity into a GroupRecognition model, passing the reason, rating user
 * and visibility to their own mappers. Id, group name, reason and rating user are required and
 * throw when null, while the image url and comment may stay null.
 */
package app.mapper

import com.welmelio.guudjob.android.models.GroupRecognition
import com.welmelio.guudjob.android.models.InternalRecognitionReason
import com.welmelio.guudjob.android.restV1.entity.GroupalRecognitionEntity
import com.welmelio.guudjob.android.restV1.mapper.RatingVisibilityMapper
import com.welmelio.guudjob.android.restV1.mapper.UserMapper

class GroupRecognitionMapper {

    companion object Factory {

        fun toGroupRecognition(groupRecognition: GroupalRecognitionEntity): GroupRecognition {
            val id = groupRecognition.id ?: throw Exception("missing id")
            // A missing group image and an image without a url both give a null img.
            val img = groupRecognition.groupImage?.url
            val groupName = groupRecognition.groupName ?: throw Exception("missing group name")
            val msg = groupRecognition.comment
            val reason: InternalRecognitionReason = RecognitionReasonMapper.toRecognitionReason(groupRecognition.reason ?: throw Exception("missing reason"))
            val user = UserMapper.transform(groupRecognition.ratingUser ?: throw Exception("missing user"))
            // With no visibility value this falls back to false; otherwise RatingVisibilityMapper
            // decides it.
            val visibility = groupRecognition.visibility?.let {RatingVisibilityMapper.transform(it)} ?: false
            return GroupRecognition(id, img, groupName, msg, reason, user, visibility)
        }
    }

}
