/*
 * Loads the room list once at construction and exposes the progress and result as LiveData. The
 * repository reports back through the callback methods, which move state from InProgress to
 * Success, Error or Forbidden.
 */
package ideas.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.repository.IdeasRepository
import com.welmelio.guudjob.android.models.Room
import com.welmelio.guudjob.data.network.response.GetRoomsCallback

class RoomsViewModel : ViewModel(), GetRoomsCallback {

    enum class LoadState {
        Idle, InProgress, Success, Error, Forbidden
    }

    val state = MutableLiveData<LoadState>().also { it.value = LoadState.Idle }
    val rooms: MutableLiveData<ArrayList<Room>> = MutableLiveData()

    private val roomApi by lazy {
        IdeasRepository()
    }

    private fun loadRooms() {
        state.value = LoadState.InProgress
        roomApi.getRooms(this)
    }

    override fun onForbidden() {
        state.value = LoadState.Forbidden
    }

    override fun onError() {
        state.value = LoadState.Error
    }

    override fun onSuccess(rooms: List<Room>) {
        // State is set before rooms, so an observer reacting to Success alone may still read the
        // previous room list.
        state.value = LoadState.Success
        // Only rooms whose isPublic() is true are published; an empty or all-private result still
        // reports Success with an empty list.
        this.rooms.value = ArrayList(rooms.filter { it.isPublic() })
    }

    init {
        loadRooms()
    }

}
