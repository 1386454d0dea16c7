/*
 * Holds the form state for a new freelance profession and submits it over REST, following the
 * employee flow but with a location in place of a company. submitProfession checks the job and
 * location and sets the state to sending. It then passes the latitude, longitude, raw address and
 * description together with FreelanceProfessionCallback, which writes the outcome back into
 * professionState.
 */
package com.welmelio.guudjob.android.architecture.viewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.resource.Resource
import com.welmelio.guudjob.android.models.FreelanceProfession
import com.welmelio.guudjob.android.restV1.RestServices

class CreateFreelanceProfessionViewModel: ViewModel() {

    class MissingJobException(): Exception()
    class MissingLocationException(): Exception()

    /**
     * The callback is built lazily on the first submit and then reused, so every request from this
     * view model reports to the same instance bound to it.
     */
    private val callback:FreelanceProfessionCallback by lazy {
        FreelanceProfessionCallback(this)
    }
    val professionState: MutableLiveData<Resource<FreelanceProfession>> = MutableLiveData<Resource<FreelanceProfession>>().apply {
        value= Resource.loading<FreelanceProfession>().loadSuccess(FreelanceProfession(null,null,null,null))
    }

    @Throws(MissingJobException::class, MissingLocationException::class)
    fun submitProfession(){
        // A missing state, missing data or missing job raises MissingJobException, and a missing
        // location raises MissingLocationException, all before the state becomes sending.
        val resource=this.professionState.value ?: throw MissingJobException()
        val profession=resource.data ?: throw MissingJobException()
        val job = profession.job ?: throw MissingJobException()
        val location=profession.location?: throw MissingLocationException()

        this.professionState.value=resource.sending()
        RestServices.getInstance().createFreelanceProfession(job.id,location.latitude, location.longitude,location.rawAddress,profession.description,callback)

    }
}
