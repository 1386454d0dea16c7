/*
 * Shows a list of rooms above a paged list of ideas. Both lists are fed by a RoomsViewModel scoped
 * to this fragment, whose LiveData is observed once the view exists. When rooms arrive, the room
 * whose id matches the "ARG_DEFAULT_ROOM_ID" argument is highlighted and used to filter ideas;
 * with no match, ideas are left unfiltered. Picking a room in the adapter filters the same way.
 * Reaching the last idea asks for the next page, and swipe-to-refresh or a matching activity
 * result resets the ideas. The load state drives a full-screen progress overlay and an error
 * toast.
 */
package app.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ideas.IdeaAdapter
import app.ideas.RoomAdapter
import app.extensions.isLastItemVisible
import app.viewmodel.RoomsViewModel
import app.viewmodel.RoomsViewModel.LoadState
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.guudjob.aconnect.R
import com.welmelio.guudjob.Guudjob
import com.welmelio.guudjob.android.models.Idea
import com.welmelio.guudjob.android.models.Room
import com.welmelio.guudjob.userinterface.ideas.SubmitIdeaActivity
import home.SearchVisibilityListener
import app.extensions.showToast

class CommunicationTimelineFragment : Fragment() {

    companion object Factory {

        /**
         * The bundle is stored as given. A null bundle leaves defaultRoomId null, so showRooms
         * falls back to an unfiltered idea list.
         */
        fun newInstance(bundle: Bundle?): CommunicationTimelineFragment {
            val fragment = CommunicationTimelineFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Read once on first access and null when the key is absent. A null value matches no room id.
     */
    private val defaultRoomId: String? by lazy {
        arguments?.getString("ARG_DEFAULT_ROOM_ID")
    }

    /**
     * Null when the parent is not a SearchVisibilityListener, in which case onViewCreated skips
     * hiding search.
     */
    private val parentCallback: SearchVisibilityListener? by lazy {
        parentFragment as? SearchVisibilityListener
    }

    /**
     * Scoped to this fragment, so it outlives configuration changes but not removal of the
     * fragment.
     */
    private val viewModel: RoomsViewModel by lazy {
        ViewModelProviders.of(this).get(RoomsViewModel::class.java)
    }

    /**
     * Created on first use in setupRecyclerView from the current ideas value, which must already
     * be non-null or the !! throws.
     */
    private val ideaAdapter: IdeaAdapter by lazy {
        IdeaAdapter(items = viewModel.ideas.value!!,fragment=this)
    }

    /**
     * Built with the fragment itself. The listener only reaches viewModel when a room is tapped,
     * turning the tap into a filter by that room's id.
     */
    private var roomAdapter = RoomAdapter(listener= object:RoomAdapter.RoomSelectionListener{
        override fun onRoomSelected(room: Room) {
            viewModel.filterIdeas(room.id)
        }
    })

    private val scrollListener: PaginationScrollListener by lazy {
        PaginationScrollListener()
    }

    /**
     * Each scroll event checks whether the last item is visible. Only then does it ask for more,
     * and only while the view model's pagination exists and has a nextPage.
     */
    inner class PaginationScrollListener : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val lastPosVisible = layoutManager.isLastItemVisible()
            if (lastPosVisible) {
                val pagination = viewModel.pagination.value
                if (pagination?.nextPage != null) {
                    viewModel.loadNextPage()
                }
            }
        }
    }

    // MARK: - Lifecycle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_communication_timeline, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Views, and with them ideaAdapter, are set up before the observers are attached, so the
        // first delivered values find the lists ready.
        setupViews()
        // Tied to viewLifecycleOwner, so handlers that call requireView() run only while the view
        // exists.
        viewModel.rooms.observe(viewLifecycleOwner){handleRoomsUpdate(it)}
        viewModel.ideas.observe(viewLifecycleOwner){handleIdeasUpdate(it)}
        viewModel.selectedRoom.observe(viewLifecycleOwner){handleRoomSelected(it)}
        viewModel.state.observe(viewLifecycleOwner){handleStateUpdate(it)}
        parentCallback?.setSearchVisible(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Leaves no overlay or refresh spinner showing when the fragment goes to the background.
        setLoading(false)
    }

    private fun handleRoomsUpdate(rooms:ArrayList<Room>) {
        showRooms(rooms=rooms)
    }

    private fun handleIdeasUpdate(ideas:ArrayList<Idea>?) {
        showIdeas(ideas=ideas)
    }

    private fun handleRoomSelected(room: Room?) {
        selectRoom(room=room)
    }

    private fun handleStateUpdate(state: LoadState?) {
        applyState(state=state)
    }

    private fun setupSubmitButton() {
        requireView().findViewById<FloatingActionButton>(R.id.fab).setOnClickListener{onSubmitClicked(it)}
    }

    private fun onSubmitClicked(view:View) {
        // Needs a selected room; the FAB is hidden by selectRoom whenever the selected room is
        // null.
        SubmitIdeaActivity.startFromFragment(fragment=this,roomId=viewModel.selectedRoom.value!!.id)
    }

    private fun setupSwipeRefresh() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_container).setOnRefreshListener{onRefreshRequested()}
    }

    private fun onRefreshRequested() {
        refresh()
    }

    private fun setupRecyclerView() {
        // Orientation 1 is the vertical constant, matching the vertical LinearLayoutManager set
        // below.
        requireView().findViewById<RecyclerView>(R.id.timeline).addItemDecoration(androidx.recyclerview.widget.DividerItemDecoration(context, 1))

        requireView().findViewById<RecyclerView>(R.id.timeline).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.timeline).addOnScrollListener(scrollListener)
        requireView().findViewById<RecyclerView>(R.id.timeline).adapter = ideaAdapter
    }

    private fun showRooms(rooms:List<Room>) {
        this.roomAdapter.addRooms(newRooms=rooms)
        requireView().findViewById<RecyclerView>(R.id.rooms).adapter = this.roomAdapter
        if (! rooms.isEmpty()) {
            requireView().findViewById<RecyclerView>(R.id.rooms).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.no_rooms_label).visibility = View.GONE
            // Linear search for the default room, with -1 meaning no match. Example: ids a, b, c
            // with default "b" give position 1, which is highlighted, scrolled to and used as the
            // filter.
            var position : Int = -1
            for ((index,room) in rooms.withIndex()) {
                if (room.id == this.defaultRoomId) {
                    position = index
                    break
                }
            }
            if (position != -1) {
                this.roomAdapter.setSelectedPosition(value=position)
                requireView().findViewById<RecyclerView>(R.id.rooms).scrollToPosition(position)
                viewModel.filterIdeas(filter=rooms[position].id)
            } else {
                viewModel.filterIdeas(filter=null)
            }
        } else {
            // INVISIBLE keeps the list's layout space while the empty label is shown.
            requireView().findViewById<RecyclerView>(R.id.rooms).visibility = View.INVISIBLE
            requireView().findViewById<TextView>(R.id.no_rooms_label).visibility = View.VISIBLE
        }
    }

    private fun setupViews() {
        // Relabels the rooms section only when the channel-variant check returns true.
        if (Guudjob.isChannelVariant() == true) {
            requireView().findViewById<TextView>(R.id.rooms_label).setText(R.string.communication_timeline_channels)
        }
        setupRecyclerView()
        setupSwipeRefresh()
        setupSubmitButton()
    }

    private fun setLoading(loading: Boolean) {
        requireView().findViewById<FrameLayout>(R.id.full_screen_progress).visibility = if (loading) View.VISIBLE else View.GONE
        // The swipe spinner is stopped in both cases, so the full-screen overlay is the only
        // progress indicator shown.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_container).isRefreshing = false
    }

    private fun applyState(state: LoadState?) {
        // A null state, or any state not listed, throws a RuntimeException.
        when (state) {
            LoadState.Idle -> setLoading(false)
            LoadState.InProgress -> setLoading(true)
            LoadState.Success -> setLoading(false)
            LoadState.Error -> {
                setLoading(false)
                showToast(R.string.popup_text_network_error)
            }
            else -> throw RuntimeException("invalid state")
        }
    }

    // MARK: - Actions

    fun refresh() {
        // Public so code outside the fragment can also reload the ideas.
        viewModel.resetIdeas()
    }

    private fun updateFab(show: Boolean) {
        if (show) {
            requireView().findViewById<FloatingActionButton>(R.id.fab).show()
        } else {
            requireView().findViewById<FloatingActionButton>(R.id.fab).hide()
        }
    }

    private fun showIdeas(ideas: List<Idea>?) {
        // A null list is ignored, and the adapter keeps its previous items.
        if (ideas != null) {
            this.ideaAdapter.updateIdeas(ideas)
        }
    }

    private fun selectRoom(room: Room?) {
        // The FAB follows publishingAllowed and is hidden when no room is selected.
        updateFab(room?.publishingAllowed ?: false)
        room?.let { room ->
            val rooms = viewModel.rooms.value
            // indexOf compares with equals. The rooms list must be non-null here, and a room not
            // in it yields -1, which is then passed to the adapter and to scrollToPosition.
            val index = rooms!!.indexOf(room)
            this.roomAdapter.setSelectedPosition(index)
            requireView().findViewById<RecyclerView>(R.id.rooms).scrollToPosition(index)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only this exact request/result pair reloads the ideas; every other result is passed on
        // unchanged.
        if (requestCode == 1 && resultCode == 99) {
            refresh()
        }

        super.onActivityResult(requestCode, resultCode, data)
    }


}   // class CommunicationTimelineFragment
