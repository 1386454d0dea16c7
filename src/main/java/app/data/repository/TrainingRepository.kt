package app.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.e0_2
import com.welmelio.guudjob.data.network.NetworkRepository
import com.welmelio.guudjob.data.network.response.GetTrainingsCallback

class TrainingRepository(private val dataSource: DataSource = NetworkRepository()) {

    fun getTraining(trainingId: String): LiveData<Resource> {
        return dataSource.getTraining(trainingId)
    }

    /**
     * Both page and pageSize are forwarded unchanged. Results come only through the callback.
     */
    fun fetchTrainings(page: Int, pageSize: Int, callback: GetTrainingsCallback) {
        dataSource.getTrainings2(page, pageSize, callback)
    }

    /**
     * Returns the e0_2 object from the data source without wrapping it.
     */
    fun markTrainingAsViewed(trainingId: String): e0_2<Resource> {
        return dataSource.markTrainingAsViewed(trainingId)
    }
}
