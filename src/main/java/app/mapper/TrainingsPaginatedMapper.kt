/*
 * Builds a paginated trainings result, requiring both the trainings list and the pagination
 * object.
 */
package app.mapper

import com.welmelio.guudjob.android.models.Pagination
import com.welmelio.guudjob.android.models.TrainingsPaginated
import com.welmelio.guudjob.data.network.response.GetTrainingsNetworkResponse
import java.util.ArrayList

class TrainingsPaginatedMapper {

    fun toTrainingsPaginated(response: GetTrainingsNetworkResponse): TrainingsPaginated {
        // Each entity goes through TrainingMapper2.toTraining in list order.
        val trainings = response.trainings?.map { TrainingMapper2.toTraining(it) }
            ?: throw Exception("missing trainings list")
        // Copied into a java.util.ArrayList before being stored.
        val trainingsList = ArrayList(trainings)
        // prevPage and nextPage are copied as given and may be null; only the pagination object
        // itself must exist.
        val pagination = response.pagination?.let {
            Pagination(
                prevPage = it.prevPage,
                nextPage = it.nextPage
            )
        } ?: throw Exception("missing trainings list")
        return TrainingsPaginated(
            trainings = trainingsList,
            pagination = pagination
        )
    }
}
