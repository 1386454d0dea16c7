/*
 * Covers the chat flows on top of the Stream chat client. signIn sets up a company with chat and a
 * few users and goes from the launcher intent through the splash to home. openChats opens the
 * messages hub on its Chats page and waits for the channel list fragment's view. Channels and
 * messages from other members are created through ChatClient itself. The screens are then read
 * through helpers that dig the ListView and RecyclerView rows out of the views, and memberNames
 * checks a channel's members on the chat service.
 */
package com.welmelio.guudjob.userinterface.chat

import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.getRecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.messages.ChannelListFragment
import app.messages.ChannelMessageListActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.guudjob.aconnect.AppHost
import com.guudjob.aconnect.R
import com.guudjob.aconnect.rowsOf
import com.welmelio.guudjob.userinterface.home.activity.HomeActivity
import com.welmelio.guudjob.userinterface.user.detail.container.UserDetailActivity
import com.welmelio.guudjob.userinterface.splash.SplashActivity
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.api.models.QuerySort
import io.getstream.chat.android.client.models.Filters
import io.getstream.chat.android.client.models.Message
import io.getstream.chat.android.client.models.User
import io.getstream.chat.android.ui.channel.list.ChannelListView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The chat session started at sign-in, the Chats tab of the messages hub and the unread badge on Messages, a channel's conversation, people search, new chat and channel members. */
@RunWith(RobolectricTestRunner::class)
class ChatTest {
    @get:Rule val host = AppHost()

    private val app get() = RuntimeEnvironment.getApplication()

    /** A user of a company with chat (colleagues Leo and Mia, and Leon of another company), signed in through the splash, at home. */
    private fun signIn(): HomeActivity {
        // Location is granted first so the splash and home do not stop at a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // showChatGetStream switches chat on for this company. The signed-in user's main company
        // is set to it, with the "rater" kind.
        val company = host.backend.addCompany("Acme").apply { showChatGetStream = true }
        host.signedInUser().apply { mainCompanyId = company.id; kind = "rater" }
        host.backend.addUser("Leo", "Diaz", "leo@example.com", "pw").mainCompanyId = company.id
        host.backend.addUser("Mia", "Soler", "mia@example.com", "pw").mainCompanyId = company.id
        // This user belongs to another company. Its first name also starts with "Leo", so the
        // search test below can show that it is filtered out.
        host.backend.addUser("Leon", "Gil", "leon@example.com", "pw").mainCompanyId = host.backend.addCompany("Other").id
        // The splash is started with the launcher intent, and home is built from the intent the
        // splash starts next.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        val home = Robolectric.buildActivity(HomeActivity::class.java, host.nextScreen(splash)).setup().get()
        // The test waits until home's "homeFragment" has resumed, so sign-in has finished before
        // any chat check.
        host.settleUntil { home.supportFragmentManager.findFragmentByTag("homeFragment")?.isResumed == true }
        return home
    }

    /** The Chats tab of the messages hub, from home's bottom navigation. */
    private fun openChats(home: HomeActivity): ChatAndNotificationsActivity {
        home.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.bottom_menu_mensajes
        val hub = Robolectric.buildActivity(ChatAndNotificationsActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // Page 1 of the pager is the Chats tab. Paging happens without animation so the fragment
        // is created directly.
        hub.findViewById<ViewPager2>(R.id.chatViewPager).setCurrentItem(1, false)
        host.settleUntil { hub.supportFragmentManager.fragments.any { it is ChannelListFragment && it.view != null } }
        return hub
    }

    /**
     * The ListView is taken as the first child of the ChannelListView inside the channel list
     * fragment.
     */
    private fun channelList(hub: ChatAndNotificationsActivity): ListView =
        (hub.supportFragmentManager.fragments.first { it is ChannelListFragment }.requireView()
            .findViewById<ChannelListView>(R.id.channelsView)).getChildAt(0) as ListView

    private fun openFirstChannel(hub: ChatAndNotificationsActivity): ChannelMessageListActivity {
        val list = channelList(hub)
        // Clicks position 0 with a row view from the adapter, which makes the hub start the
        // channel screen.
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        val next = shadowOf(hub).nextStartedActivity
        assertEquals(ChannelMessageListActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(ChannelMessageListActivity::class.java, next).setup().get()
    }

    /** The conversation's lines, as the message list shows them. */
    private fun messages(screen: ChannelMessageListActivity): List<String> {
        // The first ListView under the content view, searched depth first, is taken as the message
        // list. Each line is its adapter item's toString().
        val list = listIn(screen.findViewById(android.R.id.content))!!
        return (0 until list.adapter.count).map { list.adapter.getItem(it).toString() }
    }

    /**
     * Returns the view itself when it is a ListView. Otherwise it searches the children in order,
     * and yields null for a leaf that is not a list.
     */
    private fun listIn(v: View): ListView? =
        v as? ListView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { listIn(g.getChildAt(it)) } }

    @Test fun signInStartsTheChatSessionAndTheChatsTabListsTheUsersChannels() {
        val hub = openChats(signIn())
        // The current chat user must be the backend's signed-in user. Its "searchTeam" extra data
        // must be the user's main company id.
        val user = ChatClient.instance().getCurrentUser()!!
        val ana = host.backend.users.values.first { it.name == "Ana" }
        assertEquals(ana.id, user.id)
        assertEquals(ana.mainCompanyId, user.extraData["searchTeam"])
        assertEquals(hub.getString(R.string.chat_history_tab_title), hub.findViewById<com.google.android.material.tabs.TabLayout>(R.id.chatTabLayout).getTabAt(1)!!.text)
        // No channel exists yet, so the Chats list is empty.
        assertEquals(0, channelList(hub).adapter.count)
    }

    @Test fun aMessageSentInAChannelIsThereWhenTheChannelOpensAgain() {
        val home = signIn()
        val leo = host.backend.users.values.first { it.name == "Leo" }
        // A chat with Leo that the chat service holds (as one started from Leo's profile would be).
        val me = ChatClient.instance().getCurrentUser()!!.id
        // A channel with two members and the name "Lunch" is created through the client before the
        // hub opens, so the list shows it as its one row.
        ChatClient.instance().channel("messaging", "c1").create(listOf(leo.id, me), mapOf("name" to "Lunch")).execute()
        val hub = openChats(home)
        assertEquals(1, channelList(hub).adapter.count)

        val channel = openFirstChannel(hub)
        channel.window.decorView.findViewWithTag<EditText>("message_input").setText("See you at one")
        channel.window.decorView.findViewWithTag<Button>("message_send").performClick()
        // Each line reads as the sender's full name, a colon, and the text.
        assertEquals(listOf("Ana Ruiz: See you at one"), messages(channel))
        channel.finish()

        // Leo answers from his device: back home, the Messages tab has a badge for it.
        ChatClient.instance().sendMessage("messaging", "c1", Message(text = "Fine", user = User(leo.id, "Leo Diaz"))).execute()
        // A new home screen is built, and the test waits for the Messages tab badge to appear.
        val back = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        host.settleUntil { back.findViewById<BottomNavigationView>(R.id.bottomNavigation).getBadge(R.id.bottom_menu_mensajes) != null }
        // Reopening the channel shows both messages in the order they were sent.
        assertEquals(listOf("Ana Ruiz: See you at one", "Leo Diaz: Fine"), messages(openFirstChannel(hub)))
    }

    /** The people search screen that [hub] started, its search run for [query]. */
    private fun search(hub: ChatAndNotificationsActivity, query: String): PeopleSearchActivity {
        val next = shadowOf(hub).nextStartedActivity
        assertEquals(PeopleSearchActivity::class.java.name, next.component!!.className)
        val screen = Robolectric.buildActivity(PeopleSearchActivity::class.java, next).setup().get()
        // The query is submitted only after the loading bar is gone. Passing true to setQuery
        // submits it at once.
        host.settleUntil { screen.findViewById<View>(R.id.loadingProgressBar).visibility == View.GONE }
        screen.findViewById<SearchView>(R.id.searchView).setQuery(query, true)
        return screen
    }

    private fun names(list: RecyclerView) = rowsOf(list).map { it.findViewById<TextView>(R.id.userNameText).text.toString() }

    /**
     * Reads the first 10 members of channel cid, which is written "type:id", with no filter and
     * the default sort.
     */
    private fun memberNames(cid: String) =
        ChatClient.instance().channel(cid).queryMembers(0, 10, Filters.neutral(), QuerySort()).execute().data().map { it.user.name }

    @Test fun aPersonFoundInSearchGetsANewChatThatTheChatsTabLists() {
        val home = signIn()
        val hub = openChats(home)
        hub.supportFragmentManager.fragments.first { it is ChannelListFragment }.requireView().findViewById<View>(R.id.newChatButton).performClick()
        val people = search(hub, "Leo")
        // Only colleagues of the user's own company are found.
        val results = people.findViewById<RecyclerView>(R.id.recyclerViewUsers)
        assertEquals(listOf("Leo Diaz"), names(results))
        // Creating with nothing selected only shows the new_chat_select_user_error toast.
        shadowOf(people).clickMenuItem(R.id.action_create)
        assertEquals(people.getString(R.string.new_chat_select_user_error), ShadowToast.getTextOfLatestToast())

        // The add button moves the result into the selected list. Creating then starts the new
        // chat with that channel's cid.
        rowsOf(results)[0].findViewById<View>(R.id.acknowledgeButton).performClick()
        assertEquals(listOf("Leo Diaz"), names(people.findViewById(R.id.recyclerViewSelectedUsers)))
        shadowOf(people).clickMenuItem(R.id.action_create)
        val chat = shadowOf(people).nextStartedActivity
        assertEquals(ChannelMessageListActivity::class.java.name, chat.component!!.className)
        // The new channel's members are the signed-in user and the chosen colleague.
        assertEquals(listOf("Ana Ruiz", "Leo Diaz"), memberNames(chat.getStringExtra("extra_cid")!!))

        // Back on the Chats tab, the list has followed the new chat.
        host.settleUntil { channelList(hub).adapter.count == 1 }
        // A channel's list item reads as its members' names joined by commas.
        assertEquals("Ana Ruiz, Leo Diaz", channelList(hub).adapter.getItem(0))
    }

    /**
     * The signed-in user creates the channel with one colleague as the other member. The channel's
     * long-press menu leads to the people screen titled "Add people to Team", which preselects the
     * existing member. Adding the searched colleague and removing the preselected one before
     * updating leaves the members as the user and the added colleague.
     */
    @Test fun theOwnerManagesAChannelsMembers() {
        val home = signIn()
        val me = ChatClient.instance().getCurrentUser()!!.id
        val leo = host.backend.users.values.first { it.name == "Leo" }
        ChatClient.instance().channel("messaging", "c2").create(listOf(me, leo.id), mapOf("name" to "Team")).execute()
        val hub = openChats(home)
        val list = channelList(hub)
        // The long-click listener is called directly for position 0, with no row view.
        list.onItemLongClickListener.onItemLongClick(list, null, 0, 0)
        val menu = ShadowDialog.getLatestDialog() as MaterialDialog
        // The menu row is found by its chat_manage_users text rather than by position.
        rowsOf(menu.getRecyclerView()).first { row ->
            ArrayList<View>().also { row.findViewsWithText(it, hub.getString(R.string.chat_manage_users), View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()
        }.performClick()

        val people = search(hub, "Mia")
        assertEquals("Add people to Team", people.title)
        val selected = people.findViewById<RecyclerView>(R.id.recyclerViewSelectedUsers)
        assertEquals(listOf("Leo Diaz"), names(selected))
        rowsOf(people.findViewById(R.id.recyclerViewUsers))[0].findViewById<View>(R.id.acknowledgeButton).performClick()
        rowsOf(selected)[0].findViewById<View>(R.id.removeUserButton).performClick()
        shadowOf(people).clickMenuItem(R.id.action_update)
        // The update finishes the people screen once the member changes are done, and the test
        // waits for that.
        host.settleUntil { people.isFinishing }
        assertEquals(listOf("Ana Ruiz", "Mia Soler"), memberNames("messaging:c2"))
    }

    /**
     * The colleague's profile shows its speed dial once loaded. Its chat button opens a new
     * channel whose members are the colleague first and then the signed-in user.
     */
    @Test fun aColleaguesProfileOpensANewChatWithThem() {
        val home = signIn()
        val leo = host.backend.users.values.first { it.name == "Leo" }
        UserDetailActivity.start(home, leo.id)
        val profile = Robolectric.buildActivity(UserDetailActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        host.settleUntil { profile.findViewById<View>(R.id.speedDial)?.visibility == View.VISIBLE }
        profile.findViewById<View>(R.id.fabChat).performClick()
        val chat = host.nextScreen(profile)
        assertEquals(ChannelMessageListActivity::class.java.name, chat.component!!.className)
        assertEquals(listOf("Leo Diaz", "Ana Ruiz"), memberNames(chat.getStringExtra("extra_cid")!!))
    }
}
