/*
 * Hosts a two-tab screen of notifications and chat history in a ViewPager2, with a toolbar whose
 * up button is shown and a bottom navigation fragment. When the launch intent carries a channel
 * type and id, the first creation switches to the chat tab and opens that channel's message list
 * on top. Tab titles come from configureTab through a TabLayoutMediator.
 */
package com.welmelio.guudjob.userinterface.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.guudjob.aconnect.R
import app.messages.ChannelMessageListActivity
import app.messages.ChatPagerAdapter
import app.rating.BottomNavigationFragment
import app.resources3.ResourceIds
import launcher.ActivityLauncher
import androidx.appcompat.app.AppCompatActivity

class ChatAndNotificationsActivity : AppCompatActivity() {


    /**
     * All three extras are optional; createIntent and start add none of them, so the channel path
     * is skipped for those launches.
     */
    private val chatChannelId: String? by lazy { intent.getStringExtra("EXTRA_CHAT_CHANNEL_ID") }
    private val chatChannelType: String? by lazy { intent.getStringExtra("EXTRA_CHAT_CHANNEL_TYPE") }
    private val chatMessageId: String? by lazy { intent.getStringExtra("EXTRA_CHAT_MESSAGE_ID") }

    private lateinit var pagerAdapter: ChatPagerAdapter

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, ChatAndNotificationsActivity::class.java)
        fun start(fragment: Fragment) {
            fragment.activity?.let { ActivityLauncher.startActivity(it, ChatAndNotificationsActivity::class.java) }
        }
    }
    private fun openChatChannel() {
        // Both type and id are required; the message id may stay null.
        if (chatChannelId == null || chatChannelType == null) return
        // For example, type "messaging" and id "42" produce "messaging:42".
        val channelCId = "$chatChannelType:$chatChannelId"
        // Page 1 is the chat history tab, matching configureTab; false switches pages without
        // animation.
        findViewById<ViewPager2>(ResourceIds.chatViewPager).setCurrentItem(1, false)
        ChannelMessageListActivity.createMessageIntent(this, channelCId, chatMessageId).let {
            startActivity(it)
        }
    }
    private fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(ResourceIds.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }
    private fun showBottomNavigation() {
        // The fragment is replaced on every onCreate, so after recreation a restored instance
        // gives way to a new one created with 0.
        supportFragmentManager.beginTransaction()
            .replace(R.id.bottomNavigationFragment, BottomNavigationFragment.newInstance(0), "bottom_navigation")
            .commit()
    }
    private fun setupViewPager() {
        findViewById<ViewPager2>(ResourceIds.chatViewPager).apply {
            // Swiping is disabled, so pages change only through the tabs or code.
            isUserInputEnabled = false
            pagerAdapter = ChatPagerAdapter(supportFragmentManager, lifecycle, this@ChatAndNotificationsActivity)
            adapter = pagerAdapter
        }
        TabLayoutMediator(findViewById<TabLayout>(ResourceIds.chatTabLayout),
            findViewById<ViewPager2>(ResourceIds.chatViewPager)
        ) { tab: TabLayout.Tab, position: Int ->
            configureTab(this@ChatAndNotificationsActivity,tab, position)
        }.attach()
    }
    /**
     * Only positions 0 and 1 have titles; any other position the mediator passes throws, so a
     * pager with more than two pages would crash here.
     */
    private fun configureTab(activity: ChatAndNotificationsActivity, tab: TabLayout.Tab, position: Int) {
        when (position) {
            0 -> {
                tab.setText(activity.getString(R.string.notifications_title))
            }
            1 -> {
                tab.setText(activity.getString(R.string.chat_history_tab_title))
            }
            else -> {
                throw RuntimeException("ViewPager out of index")
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_history)
        setupToolbar()
        setupViewPager()
        showBottomNavigation()
        // Restricting this to a fresh start keeps recreation from opening the channel again.
        if (savedInstanceState == null) openChatChannel()
    }
}
