/*
 * Loads the room list on construction and pages through ideas, either all of them or those of the
 * room id set by filterIdeas. The single state LiveData blocks overlapping requests: while it is
 * InProgress, loadNextPage returns without sending one. A reset made during a running request sets
 * reloadPending. The next callback to finish, whether from the rooms or the ideas request, then
 * starts page one for the new filter.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.repository.IdeasRepository
import com.welmelio.guudjob.android.models.Idea
import com.welmelio.guudjob.android.models.Pagination
import com.welmelio.guudjob.android.models.Room
import com.welmelio.guudjob.data.network.response.GetRoomIdeasCallback
import com.welmelio.guudjob.data.network.response.GetRoomsCallback

class RoomsViewModel : ViewModel(), GetRoomIdeasCallback, GetRoomsCallback {

    enum class LoadState {
        Idle,
        InProgress,
        Success,
        Error
    }

    val state: MutableLiveData<LoadState> = MutableLiveData<LoadState>().apply { value = LoadState.Idle }

    private val roomService: Lazy<IdeasRepository> = lazy { IdeasRepository() }

    val rooms: MutableLiveData<ArrayList<Room>> = MutableLiveData()

    val selectedRoom: MutableLiveData<Room?> = MutableLiveData()

    val ideas: MutableLiveData<ArrayList<Idea>> = MutableLiveData<ArrayList<Idea>>().apply { value = arrayListOf() }

    val pagination: MutableLiveData<Pagination?> = MutableLiveData()


    private val ideaFilter: MutableLiveData<String> = MutableLiveData()

    private var reloadPending = false

    init {
        loadRooms()
    }

    private fun loadRooms() {
        state.value = LoadState.InProgress
        roomService.value.getRooms(this)
    }

    fun filterIdeas(filter: String?) {
        ideaFilter.value = filter
        resetIdeas()
    }

    fun resetIdeas() {
        ideas.value = arrayListOf()
        pagination.value = null
        selectedRoom.value = null
        // This also catches the rooms request started in init. The loadNextPage below returns
        // early, so the completing callback issues the request.
        if (state.value == LoadState.InProgress) {
            reloadPending = true
        }
        loadNextPage()
    }

    fun loadNextPage() {
        if (state.value == LoadState.InProgress) {
            return
        }
        state.value = LoadState.InProgress
        // With no pagination, as after a reset, or with a null nextPage, page 1 is requested.
        // Otherwise, nextPage = 3 requests page 3.
        var page = 1
        pagination.value?.nextPage?.let { it ->
            page = it
        }
        val filterRoomId = ideaFilter.value
        if (filterRoomId == null) {
            roomService.value.getRoomIdeasByPage(page, this)
        } else {
            roomService.value.getRoomIdeas(filterRoomId, page, this)
        }
    }

    private fun reloadIfPending() {
        if (reloadPending) {
            reloadPending = false
            loadNextPage()
        }
    }

    override fun onError() {
        state.value = LoadState.Error
        reloadIfPending()
    }

    override fun onForbidden() {
        state.value = LoadState.Error
        reloadIfPending()
    }

    override fun onSuccess(rooms: MutableList<Room>) {
        state.value = LoadState.Success
        this.rooms.value = ArrayList(rooms)
        reloadIfPending()
    }

    override fun onSuccess(room: Room?) {
        state.value = LoadState.Success
        // Results of a request made before the reset are dropped, and the cleared list is refilled
        // by the new request.
        if (reloadPending) {
            reloadIfPending()
            return
        }
        room?.ideasPaginated?.let { ideas ->
            this.ideas.value?.addAll(ideas.ideas)
            // addAll changes the held list in place without notifying observers, so the same list
            // is assigned again to notify them.
            this.ideas.value = this.ideas.value
            pagination.value = ideas.pagination
            this.selectedRoom.value = room
        }
    }

}
