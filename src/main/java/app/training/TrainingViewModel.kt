/*
 * Fetches one training at construction and exposes it as training. Each reload sends a
 * mark-as-viewed request and swaps in a new mutableTraining. That field is null before the first
 * reload, so observers must re-subscribe after every reload.
 */
package app.training

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.repository.Resource
import app.data.repository.TrainingRepository

class TrainingViewModel(private val trainingId: String) : ViewModel() {

    private val repository by lazy { TrainingRepository() }

    val training: LiveData<Resource> = repository.getTraining(trainingId)
    var mutableTraining: MutableLiveData<Resource>? = null
        private set

    fun reload() {
        mutableTraining = repository.markTrainingAsViewed(trainingId)
    }
}
