/*
 * Maps a recognition entity into a RecognitionObject holding an internal and/or group recognition,
 * each converted by its own mapper factory.
 */
package app.mapper

import com.welmelio.guudjob.android.models.RecognitionObject
import com.welmelio.guudjob.data.network.response.RecognitionEntity

class RecognitionObjectMapper {

    companion object {

        fun toRecognitionObject(entity: RecognitionEntity): RecognitionObject {
            // A null recognitionObject makes both checks null and throws here. That is what lets
            // the two !! accesses below proceed without a null pointer.
            if (entity.recognitionObject?.internalRecognition == null && entity.recognitionObject?.groupalRecognition == null) {
                throw RuntimeException("Both internal and groupal recongition objects are null")
            }

            // Whichever side is absent stays null, so the result holds one or both recognitions.
            return RecognitionObject(
                entity.recognitionObject!!.internalRecognition?.let { InternalRecognitionMapper.Factory.toInternalRecognition(it) },
                entity.recognitionObject!!.groupalRecognition?.let { GroupRecognitionMapper.Factory.toGroupRecognition(it) }
            )
        }
    }
}
