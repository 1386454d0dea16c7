/*
 * Builds the home screen from its intent. onCreate adds HomeFragment and SideMenuFragment under
 * fixed tags, and the tag lookups let later calls reach the current instances, including any the
 * fragment manager restored. The side menu listener is registered only between onResume and
 * onPause. Sections chosen from the menu or from a new intent are all carried out by HomeFragment
 * through openSection, which does nothing until that fragment is found.
 */
package com.welmelio.guudjob.userinterface.home.activity

import android.Manifest
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.network.CurrentUserLoader
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.User
import com.welmelio.guudjob.android.models.UserDetailConfiguration
import com.welmelio.guudjob.userinterface.home.activity.SideMenu.SideMenuItem
import com.welmelio.guudjob.userinterface.home.activity.menu.SideMenuFragment
import home.HomeFragment
import permission.PermissionRequester

/**
 * Main screen after login: hosts HomeFragment and the side menu drawer.
 *
 * Extras: EXTRA_GO_TO_SPECIFIC_VIEW (a section key, see SideMenuItem.key), EXTRA_COMMUNICATION_BUNDLE
 * (opens communication with that bundle), EXTRA_GO_TO_HOME_VIEW (back to the configured home view
 * when the activity is reused).
 */
class HomeActivity : AppCompatActivity(), HomeFragment.Listener, SideMenuFragment.SideMenuListener {

    companion object {
        private const val EXTRA_GO_TO_SPECIFIC_VIEW = "EXTRA_GO_TO_SPECIFIC_VIEW"
        private const val EXTRA_GO_TO_HOME_VIEW = "EXTRA_GO_TO_HOME_VIEW"
        private const val EXTRA_COMMUNICATION_BUNDLE = "EXTRA_COMMUNICATION_BUNDLE"
        /**
         * These tags let homeFragment and sideMenuFragment find the fragments again after
         * recreation.
         */
        private const val HOME_FRAGMENT_TAG = "homeFragment"
        private const val SIDE_MENU_FRAGMENT_TAG = "sideMenuFragment"
    }

    /**
     * Set only by loadUser, so it stays null until the request succeeds, and stays null on any
     * failure.
     */
    override var user: User? = null
        private set

    /**
     * Built on first use and bound to this activity; permission results reach it through
     * onRequestPermissionsResult.
     */
    override val chatProvider: PermissionRequester by lazy {
        PermissionRequester(
            listOf(Manifest.permission.ACCESS_FINE_LOCATION),
            getString(R.string.explanation_location_permission)
        ).apply { setActivity(this@HomeActivity) }
    }

    /**
     * Looked up on each access, so it is valid only after setContentView.
     */
    private val drawerLayout: DrawerLayout
        get() = findViewById(R.id.homeDrawerLayout)

    /**
     * Null before the first commit has run, or when no fragment has the tag.
     */
    private val homeFragment: HomeFragment?
        get() = supportFragmentManager.findFragmentByTag(HOME_FRAGMENT_TAG) as HomeFragment?

    private val sideMenuFragment: SideMenuFragment?
        get() = supportFragmentManager.findFragmentByTag(SIDE_MENU_FRAGMENT_TAG) as SideMenuFragment?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)

        // After recreation the fragment manager restores both fragments.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.homeFragmentContainer, createHomeFragment(intent), HOME_FRAGMENT_TAG)
                .replace(R.id.main_activity_side_menu_fragment_container, SideMenuFragment.newInstance()!!, SIDE_MENU_FRAGMENT_TAG)
                .commit()
        }

        // Runs on every creation, including recreations that skip the fragment transaction.
        loadUser()
    }

    override fun onResume() {
        super.onResume()
        sideMenuFragment?.setListener(this)
        // Each resume reloads the sidebar products and the notification count.
        sideMenuFragment?.refreshMenu()
    }

    override fun onPause() {
        super.onPause()
        // Clearing the listener keeps menu clicks and count updates from reaching a paused
        // activity.
        sideMenuFragment?.setListener(null)
    }

    /**
     * Reached when another screen starts this one with CLEAR_TOP and SINGLE_TOP.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls return this intent rather than the one that first
        // started the activity.
        setIntent(intent)

        when {
            // A communication bundle wins over the other extras and rebuilds HomeFragment from
            // this intent. Any section key in the intent is then passed to the new fragment
            // instead of opening a section.
            intent.hasExtra(EXTRA_COMMUNICATION_BUNDLE) ->
                supportFragmentManager.beginTransaction()
                    .replace(R.id.homeFragmentContainer, createHomeFragment(intent), HOME_FRAGMENT_TAG)
                    .commit()

            // When neither of these extras is set, the else branch looks up the section key; a
            // missing or unknown key gives null and nothing changes.
            intent.getBooleanExtra(EXTRA_GO_TO_HOME_VIEW, false) -> homeFragment?.reloadHomeView()

            else -> SideMenuItem.fromKey(intent.getStringExtra(EXTRA_GO_TO_SPECIFIC_VIEW))
                ?.let { openSection(it, null) }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards only the request code and grant results; the permissions array is not passed
        // on.
        chatProvider.onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onBackPressed() {
        // The drawer closes first, then the search results overlay of the home fragment.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START)
            return
        }
        if (homeFragment?.onBackPressed() == true) {
            return
        }
        super.onBackPressed()
    }

    override fun onSideMenuItemClick(item: SideMenuItem, bundle: Bundle?) {
        drawerLayout.closeDrawer(GravityCompat.START)
        openSection(item, bundle)
    }

    /**
     * The bottom navigation inside HomeFragment shows the unseen count on its messages item, so
     * home has no other badge to update.
     */
    override fun onNotificationCountChanged(notificationCount: Int) {
    }

    /**
     * Either extra may be absent, and HomeFragment then receives null for it.
     */
    private fun createHomeFragment(intent: Intent): HomeFragment =
        HomeFragment.newInstance(
            intent.getStringExtra(EXTRA_GO_TO_SPECIFIC_VIEW),
            intent.getBundleExtra(EXTRA_COMMUNICATION_BUNDLE)
        )

    private fun openSection(item: SideMenuItem, bundle: Bundle?) {
        // Without a HomeFragment, for example before the first transaction has run, the request is
        // dropped.
        val fragment = homeFragment ?: return
        when (item) {
            // HOME, COMMUNICATION, PERFORMANCE_EVALUATION and MAIN_COMPANY ignore the bundle; the
            // other sections pass it on to HomeFragment.
            SideMenuItem.HOME -> fragment.reloadHomeView()
            SideMenuItem.RECOGNITION -> fragment.showRecognitionFromBundle(bundle)
            SideMenuItem.COMMUNICATION -> fragment.showCommunication()
            SideMenuItem.PERFORMANCE_EVALUATION -> fragment.showFeedback()
            SideMenuItem.ONBOARDING -> fragment.showOnboarding(bundle)
            SideMenuItem.KEEP_LEARNING -> fragment.showKeepLearning(bundle)
            SideMenuItem.AVAILABLE_PUSH_SURVEYS -> fragment.showPushSurveys(bundle)
            SideMenuItem.SUGGESTIONS -> fragment.showSuggestions(bundle)
            SideMenuItem.MAIN_COMPANY -> fragment.openMainCompany()
        }
    }

    /**
     * The user is only needed for the location prompt of the home search; until it loads, the
     * prompt waits for a later search focus.
     */
    private fun loadUser() {
        CurrentUserLoader().loadCurrentUser(object : CurrentUserLoader.LoginCallback {
            override fun onUserLoaded(user: User, userDetailConfiguration: UserDetailConfiguration?) {
                this@HomeActivity.user = user
            }

            // Every failure is ignored, which leaves user null.
            override fun onNetworkFailure() {}
            override fun onFailure(ex: Exception?) {}
            override fun onAuthenticationFailure() {}
            override fun onForbiddenFailure() {}
            override fun onNeedToConfirmMail(name: String?, email: String?, info: String?, url: String?) {}
            override fun onUserBanned() {}
            override fun onUserBlocked() {}
            override fun onUserNoLongerExists() {}
        }, false)
    }
}
