/*
 * Builds an internal recognition reason from its entity. The id, name and avatar are required, and
 * the avatar is converted with AvatarMapper.transform.
 */
package app.mapper

import com.welmelio.guudjob.android.models.InternalRecognitionReason
import com.welmelio.guudjob.android.restV1.entity.ReasonEntity
import com.welmelio.guudjob.android.restV1.mapper.AvatarMapper

class RecognitionReasonMapper {

    companion object {

        fun toRecognitionReason(reason: ReasonEntity): InternalRecognitionReason {
            // Fields are checked in argument order, so a reason missing both id and avatar reports
            // the missing id.
            return InternalRecognitionReason(
                    reason.id ?: throw Exception("missing id"),
                    reason.name ?: throw Exception("missing name"),
                    AvatarMapper.transform(
                            reason.avatar ?: throw Exception("missing image")
                    )
            )
        }
    }
}
