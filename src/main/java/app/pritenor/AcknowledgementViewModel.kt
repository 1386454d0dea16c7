/*
 * Holds the state of an acknowledgement form for one profile: it loads the creation configuration
 * as soon as it is built, keeps the chosen reason, name and premium flag in LiveData, and sends
 * create or update requests through the repository. Loading sets Idle on success, after storing
 * the configuration, and sets Error on failure. Before either request, selectedReason and
 * acknowledgementName must hold values, because both are read with !!.
 */
package app.pritenor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.repository.InternalSurveyRepository
import app.data.repository.Resource
import app.errors.ErrorType
import app.network.AcknowledgementConfigLoader
import app.profiles.CompanyProfile
import com.welmelio.guudjob.android.models.AcknowledgementReason
import com.welmelio.guudjob.android.models.CreateAcknowledgementConfiguration

class AcknowledgementViewModel(private val profileId: String) : ViewModel() {

    enum class Status {
        Idle, InProgress, Success, Error
    }

    private val service: InternalSurveyRepository by lazy { InternalSurveyRepository() }
    private val configLoader: AcknowledgementConfigLoader by lazy { AcknowledgementConfigLoader() }

    /**
     * Each create or update call replaces this with a new LiveData, so a caller must read and
     * observe it again after every call; it is null until the first call.
     */
    var acknowledgementResult: LiveData<Resource>? = null
        private set

    val state = MutableLiveData<Status>()
    val selectedReason = MutableLiveData<AcknowledgementReason>()
    val acknowledgementName = MutableLiveData<String>()
    /**
     * Starts as false, unlike the other fields, which stay null until set.
     */
    val premium = MutableLiveData(false)
    val configuration = MutableLiveData<CreateAcknowledgementConfiguration>()

    init {
        state.value = Status.Idle
        loadConfiguration()
    }

    private fun loadConfiguration() {
        configLoader.load(profileId, object : AcknowledgementConfigLoader.ConfigurationCallback {
            override fun onLoaded(config: CreateAcknowledgementConfiguration) {
                configuration.value = config
                state.value = Status.Idle
            }

            override fun onError(type: ErrorType) {
                state.value = Status.Error
            }
        })
    }

    fun createAcknowledgement(name: String, profiles: List<CompanyProfile>) {
        // Only the ids of the chosen profiles are sent, in list order.
        val recipientIds = profiles.map { it.id }
        acknowledgementResult = service.createRecognition(
            name, recipientIds, selectedReason.value!!.id, acknowledgementName.value!!, premium.value!!
        )
    }

    fun updateAcknowledgement(acknowledgementId: String, name: String) {
        acknowledgementResult = service.createAcknowledgement(
            acknowledgementId, name, selectedReason.value!!.id, acknowledgementName.value!!
        )
    }
}
