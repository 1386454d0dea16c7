/*
 * Wraps three DataSource calls for trainings. A single training and the viewed marker come back as
 * LiveData, while the paged list comes back through a callback. The DataSource defaults to
 * NetworkRepository, and no method adds state or logic of its own.
 */
package app.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.welmelio.guudjob.data.network.NetworkRepository
import com.welmelio.guudjob.data.network.response.GetTrainingsCallback

class TrainingRepository(private val dataSource: DataSource = NetworkRepository()) {

    fun getTraining(trainingId: String): LiveData<Resource> {
        return dataSource.getTraining(trainingId)
    }

    fun fetchTrainings(page: Int, pageSize: Int, callback: GetTrainingsCallback) {
        dataSource.getTrainings2(page, pageSize, callback)
    }

    /**
     * Returns the MutableLiveData object from the data source without wrapping it.
     */
    fun markTrainingAsViewed(trainingId: String): MutableLiveData<Resource> {
        return dataSource.markTrainingAsViewed(trainingId)
    }
}
