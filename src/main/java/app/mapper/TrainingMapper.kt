/*
 * Unwraps a single training from its network response via TrainingMapper2.
 */
package app.mapper

import com.welmelio.guudjob.android.models.Training
import com.welmelio.guudjob.data.network.response.GetTrainingNetworkResponse

class TrainingMapper {

    /**
     * A null training and a null result from TrainingMapper2 both reach the same exception.
     */
    fun toTraining(response: GetTrainingNetworkResponse): Training {
        val entity = response.training
        if (entity != null) {
            val mappedResponse = TrainingMapper2.toTraining(entity)
            if (mappedResponse != null) {
                return mappedResponse
            }
        }

        throw Exception("missing Training")
    }
}
