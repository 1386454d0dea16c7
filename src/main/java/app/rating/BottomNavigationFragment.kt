/*
 * Bottom navigation bar that opens the home, chat, actions or account screen when an item is
 * picked, and badges the chat item. The host picks the initially selected item through
 * newInstance, whose argument defaultItemId maps to a menu id. The view model is obtained in
 * onActivityCreated. Each onResume reinstalls the selection listener, requests alert counts and
 * observes the unseen count, while onPause removes the listener.
 */
package app.rating

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import io.getstream.chat.android.client.ChatClient
import app.resources3.ResourceIds
import app.session.SessionManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.guudjob.aconnect.R
import com.welmelio.guudjob.userinterface.actions.ActionsActivity
import com.welmelio.guudjob.userinterface.chat.ChatAndNotificationsActivity
import com.welmelio.guudjob.userinterface.home.activity.HomeActivity
import com.welmelio.guudjob.userinterface.user.detail.container.UserDetailActivity

class BottomNavigationFragment : Fragment() {

    private lateinit var model: BottomNavViewModel

    /**
     * Maps 0 to messages, 1 to home and 2 to account; other values throw. Without newInstance the
     * arguments are null and this throws, while a bundle lacking the key reads as 0.
     */
    private val defaultItemId by lazy {
        when (arguments?.getInt(ARG_DEFAULT_ITEM)) {
            0 -> R.id.bottom_menu_mensajes
            1 -> R.id.bottom_menu_home
            2 -> R.id.bottom_menu_mi_cuenta
            else -> throw RuntimeException("unknown bottom menu option")
        }
    }

    companion object {
        private const val ARG_DEFAULT_ITEM = "default_item"

        fun newInstance(defaultItem: Int): BottomNavigationFragment {
            val fragment = BottomNavigationFragment()
            val args = Bundle()
            args.putInt(ARG_DEFAULT_ITEM, defaultItem)
            fragment.arguments = args
            return fragment
        }
    }

    private fun setupNavigation() {
        // The default item is selected before the listener is attached, so it does not launch an
        // activity for the screen already shown.
        requireView().findViewById<BottomNavigationView>(ResourceIds.bottomNavigation)
            .selectedItemId = defaultItemId

        requireView().findViewById<BottomNavigationView>(ResourceIds.bottomNavigation)
            .setOnNavigationItemSelectedListener { item ->
                when (item.itemId) {
                    R.id.bottom_menu_home -> {
                        // CLEAR_TOP with SINGLE_TOP brings an existing HomeActivity forward,
                        // finishes the activities above it and delivers this intent to that
                        // instance instead of creating a new one.
                        startActivity(
                            Intent(
                                activity,
                                HomeActivity::class.java
                            ).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                .putExtra("EXTRA_GO_TO_HOME_VIEW", true)
                        )
                        // Returning true lets the bar show the item as selected; the false branch
                        // for unknown ids leaves the selection unchanged.
                        true
                    }

                    R.id.bottom_menu_mensajes -> {
                        // The badge is cleared as the chat screen opens; a later onResume adds it
                        // back if counts are still positive.
                        requireView().findViewById<BottomNavigationView>(ResourceIds.bottomNavigation)
                            .removeBadge(R.id.bottom_menu_mensajes)

                        ChatAndNotificationsActivity.start(this)
                        true
                    }

                    R.id.bottom_menu_actions -> {
                        ActionsActivity.launch(this)
                        true
                    }

                    R.id.bottom_menu_mi_cuenta -> {
                        // Opens the detail screen of the user whose id the session holds, i.e. the
                        // signed-in account.
                        val currentUserId = SessionManager.getInstance().getUserId(context)
                        UserDetailActivity.startFromFragment(
                            this,
                            currentUserId,
                            false
                        )
                        true
                    }

                    else -> false
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_bottom_navigation, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoped to this fragment, so the model and its LiveData survive the fragment's
        // configuration changes.
        model = ViewModelProvider(this).get(BottomNavViewModel::class.java)
    }

    override fun onPause() {
        super.onPause()
        // Clearing the listener while paused lets the next setupNavigation set selectedItemId
        // without triggering navigation.
        requireView().findViewById<BottomNavigationView>(ResourceIds.bottomNavigation)
            .setOnNavigationItemSelectedListener(null)
    }

    override fun onResume() {
        super.onResume()
        setupNavigation()
        model.refreshAlertCounts()
        // The badge is shown when either the unseen alert count or the chat client's total unread
        // count is positive. An absent current user counts as zero unread.
        model.unseenAlertCount.observe(
            this,
        ) { alertCount ->
            val chatUnread = ChatClient.instance().getCurrentUser()?.totalUnreadCount ?: 0
            // Show the badge if there are unseen alerts or unread chat messages
            if (alertCount > 0 || chatUnread > 0) {
                requireView().findViewById<BottomNavigationView>(ResourceIds.bottomNavigation)
                    .getOrCreateBadge(R.id.bottom_menu_mensajes)
            }
        }
    }
}
