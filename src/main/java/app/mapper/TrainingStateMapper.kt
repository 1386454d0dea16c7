/*
 * Maps a training state entity to TrainingState by copying code and testResult, passing null
 * through as null.
 */
package app.mapper

import com.welmelio.guudjob.android.models.TrainingState
import com.welmelio.guudjob.android.restV1.entity.TrainingStateEntity

class TrainingStateMapper {

    companion object {

        fun toTrainingState(state: TrainingStateEntity?): TrainingState? {
            return state?.run {
                TrainingState(code, testResult)
            }
        }
    }
}
