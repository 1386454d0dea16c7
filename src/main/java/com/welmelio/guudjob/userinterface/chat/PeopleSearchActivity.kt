/*
 * Lets the user pick chat participants, either to start a new channel or to edit the members of an
 * existing one, chosen by whether a channel cid arrives in the launch intent. Typing in the search
 * view feeds a debounced listener that queries users on the current user's search team. Tapping a
 * result adds that user to the selected list, and removing a user there takes them out. In edit
 * mode the current members are loaded first and become both the starting selection and the
 * baseline that the update compares against. The toolbar action then either creates a channel from
 * the selection or applies the member difference.
 */
package com.welmelio.guudjob.userinterface.chat

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.setActionButtonEnabled
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.input.input
import com.guudjob.aconnect.R
import app.decoration.SpacingItemDecoration as ListItemDecoration
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.api.models.QuerySort
import io.getstream.chat.android.client.api.models.QueryUsersRequest
import io.getstream.chat.android.client.models.Filters
import io.getstream.chat.android.client.models.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.messages.AcknowledgementSelectorAdapter
import app.messages.ChannelMessageListActivity
import app.messages.SelectedUsersAdapter
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast
import java.util.UUID

/**
 * Acts as the listener for both adapters, so selection changes flow from the result list into the
 * selected list.
 */
class PeopleSearchActivity : AppCompatActivity(),
    AcknowledgementSelectorAdapter.OnAcknowledgeListener,
    SelectedUsersAdapter.OnUserRemoveListener {

    private val chatClient by lazy { ChatClient.instance() }
    /**
     * Both adapters are built with this activity as their callback target, which routes taps to
     * onAcknowledge and onUserRemove.
     */
    private val searchResultsAdapter = AcknowledgementSelectorAdapter(this)
    private val selectedUsersAdapter = SelectedUsersAdapter(this)
    /**
     * Null when launched without a cid, which puts the screen in create mode: members are not
     * loaded, the create action is shown and the update action is hidden.
     */
    private val channelCid by lazy { intent.getStringExtra(KEY_CHANNEL_CID) }
    private val channelName by lazy { intent.getStringExtra(KEY_CHANNEL_NAME) }

    /**
     * Assigned only after a successful member load, so updateMembers checks isInitialized before
     * reading it.
     */
    private lateinit var initialUsers: List<User>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_people_search)
        // A non-null channel name selects the update title with that name formatted in; otherwise
        // the plain search title is used.
        title = channelName?.let { getString(R.string.chat_people_update_title, channelName) }
            ?: getString(R.string.chat_people_search_title)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        setupSearchView()
        setupRecyclerViews()

        if (channelCid != null) {
            loadMembers()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.get_stream_selector, menu)
        // Exactly one of create and update is visible, matching the mode chosen by the presence of
        // the cid.
        menu.findItem(R.id.action_create).isVisible = channelCid == null
        menu.findItem(R.id.action_update).isVisible = channelCid != null
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_create -> showCreateDialog()
            R.id.action_update -> updateMembers()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun onAcknowledge(user: User) {
        selectedUsersAdapter.addUser(user)
    }

    override fun onUserRemove(user: User) {
        selectedUsersAdapter.removeUser(user)
    }

    private fun setupSearchView() {
        findViewById<SearchView>(R.id.searchView).apply {
            setOnQueryTextListener(SearchQueryListener(this@PeopleSearchActivity))
            requestFocus()
        }
    }

    private fun setupRecyclerViews() {
        findViewById<RecyclerView>(R.id.recyclerViewUsers).apply {
            addItemDecoration(ListItemDecoration(0))
            adapter = searchResultsAdapter
        }

        findViewById<RecyclerView>(R.id.recyclerViewSelectedUsers).adapter = selectedUsersAdapter
    }

    /**
     * Shows the loader, then fetches the channel's existing members so the selection starts from
     * them.
     */
    private fun loadMembers() {
        setLoading(true)
        chatClient
            .channel(channelCid!!)
            .queryMembers(0, 100, Filters.neutral(), QuerySort())
            .enqueue { result ->
                if (result.isSuccess) {
                    // Keeps the member users from the first page of up to 100, without the current
                    // user, so the selection never offers to remove yourself.
                    initialUsers = result.data().map { it.user }.filter { it.id != chatClient.getCurrentUser()?.id }
                    selectedUsersAdapter.addUsers(initialUsers)
                    setLoading(false)
                } else {
                    result.error().message
                    toast(R.string.popup_text_network_error)
                    // Without the member baseline an update cannot be computed, so the screen
                    // closes after the error toast.
                    finish()
                }
            }
    }

    private fun searchUsers(query: String) {
        // Expects the current user to carry a searchTeam entry in extra data.
        val searchTeam = chatClient.getCurrentUser()!!.extraData["searchTeam"]!!
        val team_members_only = "$searchTeam"
        // Both conditions must match: the name must autocomplete the typed text and searchTeam
        // must equal the current user's value.
        val filter = Filters.and(
            Filters.autocomplete("name", query),
            Filters.eq("searchTeam", searchTeam),
        )
        // Always the first page, at most REQUEST_LIMIT (30) users.
        val request = QueryUsersRequest(filter, 0, REQUEST_LIMIT)
        setLoading(true)
        chatClient
            .queryUsers(request)
            .enqueue { result ->
                if (result.isSuccess) {
                    // Replaces the shown results, leaving out the current user.
                    searchResultsAdapter.setUsers(result.data()
                        .filter { it.id != chatClient.getCurrentUser()?.id })
                } else {
                    toast(R.string.popup_text_network_error)
                }
                // Runs on both success and failure, so the loader never stays up after a search.
                setLoading(false)
            }
    }

    @SuppressLint("CheckResult")
    private fun showCreateDialog() {
        if (selectedUsersAdapter.getUsers().isEmpty()) {
            toast(R.string.new_chat_select_user_error)
            return
        }

        // Two or more selected users form a group, which needs a name before creation.
        if (selectedUsersAdapter.getUsers().size > 1) {
            MaterialDialog(this).apply {
                title(R.string.chat_group_name)
                // With waitForPositiveButton false the callback runs on every edit, so the create
                // button is enabled only while the name is non-empty.
                input(waitForPositiveButton = false) { dialogInterface, charsequence ->
                    val enable = charsequence.isNotEmpty()
                    dialogInterface.getInputField().error = if (enable) null else getString(R.string.not_empty)
                    dialogInterface.setActionButtonEnabled(WhichButton.POSITIVE, enable)
                }
                positiveButton(R.string.create_new_chat) { createChannel(it.getInputField().text.toString()) }
                show()
            }
        } else {
            // A single selected user gets a channel with an empty name.
            createChannel()
        }
    }

    /**
     * Creates a messaging channel whose members are the current user plus every selected user,
     * storing the defaultTeam value under "team" and the given name under "name".
     */
    private fun createChannel(channelName: String = "") {
        val userId = chatClient.getCurrentUser()!!.id
        val managerId = chatClient.getCurrentUser()!!.extraData["defaultTeam"]!!
        val members = selectedUsersAdapter.getUsers().map { it.id }
        // A random UUID as the id makes each create produce a new channel rather than reuse one.
        val channelId = UUID.randomUUID().toString()
        chatClient.channel("messaging", channelId)
            .create(listOf(userId) + members, mapOf("team" to managerId, "name" to channelName))
            .enqueue { result ->
                if (result.isSuccess) {
                    // Opens the new channel by its cid and closes this picker; on failure the
                    // picker stays open with only a log entry.
                    startActivity(ChannelMessageListActivity.Launcher.createMessageIntent(this, result.data().cid))
                    finish()
                } else {
                    Log.e("PeopleSearchActivity", "Could not open chat for users $members")
                }
            }
    }

    private fun updateMembers() {
        if (!::initialUsers.isInitialized) return
        setLoading(true)
        // Removed users are those loaded at start but no longer selected; added users are the
        // reverse. Because initialUsers is only set by loadMembers, this path needs channelCid and
        // does nothing until the member load has finished.
        val removedMembers = initialUsers.minus(selectedUsersAdapter.getUsers().toSet())
        val addedMembers = selectedUsersAdapter.getUsers().minus(initialUsers.toSet())
        val query = chatClient
            .channel(channelCid!!)
        // The screen waits for both launched removal and addition calls before finish() runs;
        // they run on a background thread, so the UI stays responsive. execute() results
        // are not checked, so a failed call still closes the screen.
        CoroutineScope(Dispatchers.Main).launch {
            withContext(Dispatchers.IO) {
                launch {
                    if (removedMembers.isNotEmpty()) {
                        query
                            .removeMembers(removedMembers.map { it.id })
                            .execute()
                    }
                }
                launch {
                    if (addedMembers.isNotEmpty()) {
                        query
                            .addMembers(addedMembers.map { it.id })
                            .execute()
                    }
                }
            }
            finish()
        }
    }

    private fun setLoading(isLoading: Boolean) {
        findViewById<FrameLayout>(R.id.loadingProgressBar).visibility =
            if (isLoading) View.VISIBLE else View.GONE
    }

    /**
     * Turns search view input into searchUsers calls, debouncing typing but running submits at
     * once.
     */
    private class SearchQueryListener(private val activity: PeopleSearchActivity) : SearchView.OnQueryTextListener {
        private val debounceMillis = 500L
        private val scope = CoroutineScope(Dispatchers.Main)
        /**
         * Holds the pending debounced search so the next keystroke or a submit can cancel it.
         */
        private var searchJob: Job? = null

        override fun onQueryTextSubmit(query: String?): Boolean {
            query?.let {
                // Queries shorter than three characters are ignored.
                if (query.length > 2) {
                    // Cancelling the pending typed search keeps the same text from being searched
                    // twice after a submit.
                    searchJob?.cancel()
                    activity.searchUsers(query)
                }
            }
            return true
        }

        override fun onQueryTextChange(newText: String?): Boolean {
            newText?.let {
                if (newText.length > 2) {
                    // Cancel the previous search job if it's running
                    searchJob?.cancel()

                    // Launch a new search job with a delay
                    searchJob = scope.launch {
                        delay(debounceMillis) // Wait for 500 milliseconds before triggering the search
                        activity.searchUsers(newText)
                    }
                }
            }
            return true
        }
    }

    companion object {
        private const val REQUEST_LIMIT = 30
        const val KEY_CHANNEL_CID = "CHANNEL_CID"
        const val KEY_CHANNEL_NAME = "CHANNEL_NAME"
        /**
         * Passing a null cid and name opens create mode; passing a cid opens the member editor for
         * that channel.
         */
        fun launch(fragment: Fragment, channelCid: String? = null, channelName: String? = null) {
            fragment.activity?.startActivity<PeopleSearchActivity>(
                KEY_CHANNEL_CID to channelCid,
                KEY_CHANNEL_NAME to channelName
            )
        }
    }
}
