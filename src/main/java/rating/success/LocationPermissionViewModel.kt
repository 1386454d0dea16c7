/*
 * Carries the user's choice after a rating to observers. Each button sets a LiveData action.
 * Fragments share one instance through their activity.
 */
package rating.success

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class LocationPermissionViewModel : ViewModel() {

    enum class Action { ENABLE_LOCATION, ACCEPT }

    private val mutableState = MutableLiveData<Action>()

    /**
     * Read-only view of the same data, so observers cannot set actions.
     */
    val state: LiveData<Action> = mutableState

    fun accept() {
        mutableState.value = Action.ACCEPT
    }

    fun enableLocation() {
        mutableState.value = Action.ENABLE_LOCATION
    }
}
