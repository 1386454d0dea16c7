/*
 * Holds an editable copy of a freelance profession and saves it through the REST service.
 * saveResult is built lazily from originalInfo, so originalInfo must be set before saveResult is
 * first read. The UI edits saveResult's data, saveChanges compares that data with originalInfo,
 * and FreelanceProfessionSaveCallback writes the server's answer back into saveResult.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.resource.Resource
import com.welmelio.guudjob.android.models.FreelanceProfession
import com.welmelio.guudjob.android.restV1.RestServices

class FreelanceProfessionEditViewModel : ViewModel() {

    /**
     * Starts as a new FreelanceProfession made from originalInfo's four fields and marked as
     * loaded. Reading it before originalInfo is set throws, because originalInfo is lateinit.
     */
    val saveResult by lazy {
        MutableLiveData<Resource<FreelanceProfession>>().apply {
            value = Resource.loading<FreelanceProfession>()
                .loadSuccess(FreelanceProfession(originalInfo.description, originalInfo.job, originalInfo.location, originalInfo.profileId))
        }
    }

    private val saveListener by lazy { FreelanceProfessionSaveCallback(this) }

    lateinit var originalInfo: FreelanceProfession

    fun saveChanges() {
        saveResult.value?.let { resource ->
            if (resource.data?.location?.id == originalInfo.location?.id && resource.data?.description == originalInfo.description) {
                saveResult.value = resource.sendSuccess()
            } else {
                saveResult.value = resource.sending()

                // Only the fields that differ from the original are sent
                RestServices.getInstance().editFreelanceProfession(
                    resource.data!!.profileId!!,
                    resource.data!!.location?.latitude.takeIf { resource.data!!.location?.id != originalInfo.location?.id },
                    resource.data!!.location?.longitude.takeIf { resource.data!!.location?.id != originalInfo.location?.id },
                    resource.data!!.location?.rawAddress.takeIf { resource.data!!.location?.id != originalInfo.location?.id },
                    resource.data!!.description.takeIf { resource.data!!.description != originalInfo.description },
                    saveListener
                )
            }
        }
    }

}
