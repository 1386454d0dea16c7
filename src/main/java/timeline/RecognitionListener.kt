package timeline

import com.welmelio.guudjob.android.models.GroupRecognition
import com.welmelio.guudjob.android.models.InternalRecognition

/**
 * One callback for each recognition kind, matching the two row types that RecognitionAdapter
 * creates.
 */
interface RecognitionListener {
    fun onInternalRecognitionClick(recognition: InternalRecognition)
    fun onGroupRecognitionClick(recognition: GroupRecognition)
}
