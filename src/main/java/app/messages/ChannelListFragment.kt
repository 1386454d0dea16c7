/*
 * Shows the current user's messaging channels in a list bound to a view model, with a search box,
 * a new-chat button and a menu for each channel. The list starts with a filter on channel type and
 * membership. Each debounced search replaces the view model's filter with those base conditions
 * plus a member-name autocomplete. Clicking a channel opens its message screen, while the options
 * button or a long press opens a dialog that leads to the members dialog, the rename dialog,
 * member management or a mute toggle. Views are looked up in onViewCreated, so all setup runs
 * after onCreateView has inflated the layout.
 */
package app.messages

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import io.getstream.chat.android.ui.channel.list.viewmodel.ChannelListViewModel
import io.getstream.chat.android.ui.channel.list.viewmodel.bindView
import io.getstream.chat.android.client.utils.ChannelUtils
import io.getstream.chat.android.client.ChatClient
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.guudjob.aconnect.R
import com.welmelio.guudjob.userinterface.chat.PeopleSearchActivity
import com.afollestad.materialdialogs.actions.setActionButtonEnabled
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.input.input
import com.afollestad.materialdialogs.list.customListAdapter
import com.afollestad.materialdialogs.list.listItems
import com.afollestad.materialdialogs.MaterialDialog as ConfirmDialog
import com.afollestad.materialdialogs.actions.setActionButtonEnabled
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.input.input
import com.afollestad.materialdialogs.list.customListAdapter
import com.afollestad.materialdialogs.list.listItems
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.WhichButton as DialogButton
import io.getstream.chat.android.client.models.Channel
import io.getstream.chat.android.client.models.Filters
import io.getstream.chat.android.ui.channel.list.ChannelListView
import io.getstream.chat.android.ui.search.SearchInputView
import io.getstream.chat.android.ui.channel.list.viewmodel.factory.ChannelListViewModelFactory

class ChannelListFragment : Fragment() {

    companion object {
        /**
         * Always attaches an empty argument Bundle, so arguments is non-null for any fragment
         * built this way.
         */
        fun create() = ChannelListFragment().run {
            arguments = Bundle()
            this
        }
    }

    // 1. Init ChatClient and Channel list ViewModel class.
    val chatClient: ChatClient by lazy { ChatClient.instance() }

    /**
     * Built when the fragment is constructed, which forces chatClient and needs a current user at
     * that moment: a null from getCurrentUser() throws a NullPointerException here. The initial
     * list and every search both reuse these two conditions.
     */
    val baseFilters = arrayOf(
        Filters.eq("type", "messaging"),
        Filters.`in`("members", listOf(chatClient.getCurrentUser()!!.id))
    )

    /**
     * Created on first access from setupChannelList, so the starting filter is the two base
     * conditions ANDed together, with the default sort.
     */
    val channelsViewModel: ChannelListViewModel by viewModels {
        ChannelListViewModelFactory(
            Filters.and(*baseFilters),
            ChannelListViewModel.DEFAULT_SORT,
            30,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupChannelList()
        setupSearch()

        // The button opens the people search screen with no channel, unlike openChannelDetails,
        // which passes the channel's cid and name.
        requireView().findViewById<FloatingActionButton>(R.id.newChatButton).setOnClickListener(::onFabClicked)
    }

    private fun onFabClicked(view: View) = PeopleSearchActivity.launch(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_channel_list_with_search, container, false)

        return view
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

    /**
     * The item, options and long-click handlers are set on the list first. run then binds the view
     * model with viewLifecycleOwner, so updates reach the list only while this view exists.
     */
    private fun setupChannelList() = requireView().findViewById<ChannelListView>(R.id.channelsView).also { channelList ->
        channelList.setChannelItemClickListener(::openChannel)

        channelList.setMoreOptionsClickListener(::onChannelMoreClicked)

        channelList.setChannelLongClickListener(::onChannelLongClicked)
    }.run {
        channelsViewModel.bindView(this, viewLifecycleOwner)
    }

    private fun openChannel(channel: Channel) {
        startActivity(ChannelMessageListActivity.Launcher.createMessageIntent(requireContext(), channel.cid))
    }

    private fun onChannelMoreClicked(channel: Channel) {
        showChannelMenu(channel)
    }

    /**
     * Returning true marks the long press as handled once the menu has opened.
     */
    private fun onChannelLongClicked(channel: Channel): Boolean {
        showChannelMenu(channel)
        return true
    }

    private fun setupSearch() {
        // Initialize the search view.
        val searchInputView = requireView().findViewById<SearchInputView>(R.id.searchInputView)

        // Set the debounced input changed listener.
        searchInputView.setDebouncedInputChangedListener(::filterChannels)
    }

    private fun filterChannels(query: String) {
        // We create different filters based on whether the query is empty or not.
        // If it's empty, we just filter by the channel type and member.
        // If it's not empty, we filter by the channel type and member and the member user name.
        val filters = baseFilters.run {
            if (query.isEmpty()) {
                this
            } else {
                // Array plus returns a new array, so baseFilters stays unchanged between searches.
                // For the query "ann" the result holds three conditions, and an empty query goes
                // back to the original two.
                baseFilters + Filters.autocomplete("member.user.name", query)
            }
        }

        // We pass the new filter to the ViewModel to perform the search.
        channelsViewModel.setFilters(Filters.and(*filters))
    }

    @SuppressLint("CheckResult")
    private fun showChannelMenu(channel: Channel) {

        // Read before the menu is built so that its last entry offers the opposite of the current
        // state: a muted channel gets the unmute entry, any other channel gets the mute entry.
        val isMuted = ChannelUtils.isMutedFor(channel, chatClient.getCurrentUser()!!)

        // The channel's creator gets the owner option array and everyone else gets the general
        // one. Both are copied into a mutable list so the mute entry can be appended.
        val menuList = if (channel.createdBy.id == chatClient.getCurrentUser()!!.id )
            resources.getStringArray(R.array.chatChannelOwnerOptions).asList().toMutableList()
        else
            resources.getStringArray(R.array.chatChannelOptions).asList().toMutableList()

        if (isMuted) {
            menuList.add(getString(R.string.chat_action_unmute))
        } else {
            menuList.add(getString(R.string.chat_action_mute))

        }

        val dialog = MaterialDialog(requireActivity())

        // The chosen entry is matched by its displayed text against string resources, so an entry
        // whose text matches none of them only closes the dialog. The dialog is dismissed after
        // every choice.
        dialog.listItems(items = menuList) { d, i, s ->
                                            if ( s == getString(R.string.chat_members)) this.showMembersDialog(channel)
                                     else   if( s == getString(R.string.chat_change_name) ) this.showRenameDialog(channel)
                                     else   if( s ==  getString(R.string.chat_manage_users) ) this.openChannelDetails(channel)
                                     else   if (s == getString(R.string.chat_action_mute))
                                                        // The channel is addressed as type messaging by its
                                                        // id, the same type the base filter selects. The
                                                        // request is enqueued with no result callback.
                                                        chatClient.channel("messaging", channel.id).muteChannel().enqueue()
                                     else   if (s == getString(R.string.chat_action_unmute))
                                                        chatClient.channel("messaging", channel.id).unmuteChannel().enqueue()

                                            d.dismiss()

        }

        dialog.negativeButton(R.string.popup_main_cancel)
        dialog.show()
   }

    private fun openChannelDetails(channel: Channel) {
        PeopleSearchActivity.launch(this, channel.cid, channel.name)
    }

    private fun showMembersDialog(channel: Channel) {

        val users = channel.members.map { it.user }

        // List the channel members except the current user.
        val acknowledgementSelectorAdapter = AcknowledgementSelectorAdapter()

        // The safe call means a missing current user leads to comparing each id with null rather
        // than throwing, unlike the menu code.
        acknowledgementSelectorAdapter.setUsers(users.filter { it.id != chatClient.getCurrentUser()?.id })

        val dialog = MaterialDialog(requireActivity())

       dialog.customListAdapter(acknowledgementSelectorAdapter)

        dialog.show()

    }

    @SuppressLint("CheckResult")
    private fun showRenameDialog(channel: Channel) {
        val dialog = MaterialDialog(requireActivity())

        // With waitForPositiveButton set to false the callback runs on every edit. Clearing the
        // text shows the not-empty error and disables the positive button until text is typed
        // again.
        dialog.input(prefill = channel.name, waitForPositiveButton = false) { d, text ->
            val isValid = text.isNotEmpty()
             d.getInputField().error = if (isValid) null else getString(R.string.not_empty)
            d.setActionButtonEnabled(WhichButton.POSITIVE, isValid)
        }

        dialog.positiveButton(R.string.chat_change_name) {

            val newName = dialog.getInputField().text.toString()

            // updatePartial sends only the name key, leaving other channel data as it is. The
            // request is enqueued and the dialog is closed without waiting for the result.
            chatClient.channel("messaging", channel.id).updatePartial(mapOf("name" to newName)).enqueue()

            dialog.dismiss()
        }

        dialog.show()
    }
}
