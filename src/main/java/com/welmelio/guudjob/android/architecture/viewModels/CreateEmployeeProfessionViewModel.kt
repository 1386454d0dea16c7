/*
 * Holds the form state for a new employee profession and submits it over REST. professionState
 * starts as a loaded, empty profession. submitProfession checks the job and company, marks the
 * state as sending, and hands EmployeeProfessionCallback to the request, which later writes the
 * outcome back into the same LiveData.
 */
package com.welmelio.guudjob.android.architecture.viewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.resource.Resource
import com.welmelio.guudjob.android.models.EmployeeProfession
import com.welmelio.guudjob.android.restV1.RestServices

class CreateEmployeeProfessionViewModel: ViewModel() {

    val professionState:MutableLiveData<Resource<EmployeeProfession>> = MutableLiveData<Resource<EmployeeProfession>>().apply {
        value= Resource.loading<EmployeeProfession>().loadSuccess(EmployeeProfession(null,null,null,null))

    }
    class MissingJobException: Exception()
    class MissingCompanyException: Exception()

    @Throws(MissingCompanyException::class, MissingJobException::class)
    fun submitProfession(){
        /**
         * A null state, null data or missing job all raise MissingJobException. Only a missing
         * company or company placeId raises MissingCompanyException, and both checks run before
         * any state change.
         */
        val resource=this.professionState.value ?: throw MissingJobException()
        val profession=resource.data ?: throw MissingJobException()
        val job= profession.job?:throw MissingJobException()
        val company= profession.company?.placeId?: throw MissingCompanyException()

        /**
         * The state switches to sending before the request starts, so observers see the pending
         * state first.
         */
        this.professionState.value=resource.sending()
        RestServices.getInstance().createEmployeeProfession(job.id,company, profession.description,callback)
    }

    private val callback: EmployeeProfessionCallback by lazy {
        EmployeeProfessionCallback(this)
    }
}
