/*
 * Holds profile search results for a screen. search starts a repository fetch and passes this
 * object as the callback, which moves state from InProgress to Success or Error. Results land in
 * profiles, and on error the list stays as it was emptied at the start of the search.
 */
package app.pritenor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.repository.ProfileRepository
import app.profiles.CompanyProfile
import com.welmelio.guudjob.data.network.response.GetMainCompanyProfilesCallback

class SearchProfilesViewModel : ViewModel(), GetMainCompanyProfilesCallback {

    enum class SearchState {
        Idle, InProgress, Success, Error
    }

    private val repository: ProfileRepository by lazy { ProfileRepository() }

    val state = MutableLiveData<SearchState>().apply { value = SearchState.Idle }
    val profiles = MutableLiveData<ArrayList<CompanyProfile>>().apply { value = arrayListOf() }

    init {
        // An empty query is skipped, so the model starts Idle with an empty list.
        search("")
    }


    fun search(query : String){
        if(query.isNotEmpty()) {
            state.value = SearchState.InProgress
            profiles.value = arrayListOf()
            repository.fetchMainCompanyProfiles(query, this)
        }
    }

    //region GetMainCompanyProfilesCallback
    override fun onSuccess(profiles: List<CompanyProfile>) {
        state.value = SearchState.Success
        this.profiles.value = ArrayList(profiles)
    }

    override fun onError() {
        state.value = SearchState.Error
    }
    //endregion
}
