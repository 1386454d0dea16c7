package app.pritenor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.profiles.CompanyProfile

class GroupAcknowledgmentDetailsViewModel : ViewModel() {
    val profiles = MutableLiveData<ArrayList<CompanyProfile>>().apply { value = arrayListOf() }
    /**
     * Null means no group name has been entered yet.
     */
    val groupName = MutableLiveData<String?>().apply { value = null }
    val reasonId = MutableLiveData<String?>()
    /**
     * Starts false; unlike the other fields it has an initial value.
     */
    val isPrivate = MutableLiveData(false)

    val comment = MutableLiveData<String?>()
    val groupId = MutableLiveData<String?>()

    /**
     * Set once the screen's extras are copied in, so a recreated screen keeps the user's changes.
     */
    var seeded = false
}
