/*
 * Holds one main company, fetched through RestServices and exposed as LiveData of a Resource.
 * Nothing is requested at construction: the first read of companiesData, made by getCompanies,
 * sets the value to loading and sends the request with the callback object as listener. Each
 * callback method then replaces the value with a resource derived from the current one, so
 * observers see loading followed by one outcome.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.resource.Resource
import com.welmelio.guudjob.android.models.MainCompany
import com.welmelio.guudjob.android.restV1.RestServices
import com.welmelio.guudjob.android.restV1.entity.MainCompanyEntity
import com.welmelio.guudjob.android.restV1.interfaces.IMainCompanyInterface
import com.welmelio.guudjob.android.restV1.mapper.MainCompanyMapper

class MainCompanyViewModel() : ViewModel() {
    /**
     * Must be assigned before getCompanies is first called, because the lazy companiesData reads
     * it to build the request and reading an unassigned lateinit property throws.
     */
    lateinit var mainCompanyId: String

    /**
     * Built once, on first access. Loading is set before the request goes out, so the callbacks
     * below find a non-null resource to derive the next state from.
     */
    private val companiesData: MutableLiveData<Resource<MainCompany>> by lazy {
        MutableLiveData<Resource<MainCompany>>().apply {
            value = Resource.loading()
            RestServices.getInstance().getCompaniesForMainCompany(mainCompanyId, callback)
        }
    }

    private val mapper: MainCompanyMapper by lazy { MainCompanyMapper() }

    /**
     * A demand to confirm the mail and a ban are both reported as authentication failure, the same
     * as an explicit authentication failure.
     */
    private val callback by lazy {
        object : IMainCompanyInterface {
            override fun onAuthenticationFailure() {
                companiesData.value = companiesData.value?.authenticationFailure()
            }

            override fun onForbiddenFailure() {
                companiesData.value = companiesData.value?.forbiddenFailure()
            }

            override fun onNeedToConfirmMail(userId: String, email: String, accessToken: String, refreshToken: String) {
                companiesData.value = companiesData.value?.authenticationFailure()
            }

            override fun onNetworkFailure() {
                companiesData.value = companiesData.value?.loadConnectionFailure()
            }

            override fun onSuccess(mainCompany: MainCompanyEntity) {
                companiesData.value = companiesData.value?.loadSuccess(mapper.transform(mainCompany))
            }

            override fun onUnknownFailure(exception: Exception?) {
                companiesData.value = companiesData.value?.loadFailure()
            }

            override fun onUserBanned() {
                companiesData.value = companiesData.value?.authenticationFailure()
            }

            override fun onUserBlocked() {
                // A blocked user, and also a user that no longer exists, get a copy of the current
                // resource, so its state is kept as it was.
                companiesData.value = companiesData.value?.copy()
            }

            override fun onUserNoLongerExists() {
                companiesData.value = companiesData.value?.copy()
            }
        }
    }

    /**
     * The first call triggers the lazy request, so mainCompanyId has to be set by then.
     */
    fun getCompanies(): LiveData<Resource<MainCompany>> = companiesData
}
