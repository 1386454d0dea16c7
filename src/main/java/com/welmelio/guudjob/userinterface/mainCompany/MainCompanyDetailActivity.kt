/*
 * Shows the companies that belong to one main company, loaded through MainCompanyViewModel using
 * an id taken from the launching intent. onCreate sets up the toolbar and list, then observes the
 * view model's LiveData; each Resource updates the screen by its status and binds its data when
 * present. Loading shows the progress bar, success shows the list, generic and network failures
 * show a toast and finish, and authentication failure goes to login. When launched with the
 * side-menu flag, a SideMenuFragment and drawer toggle are added, and onResume/onPause attach and
 * detach their listeners in pairs.
 */
package com.welmelio.guudjob.userinterface.mainCompany

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.CompanyClickListener
import app.decoration.SpacingItemDecoration
import app.resource.Resource
import app.resource.ResourceStatus
import app.support.ActivityNavigator
import app.viewmodel.MainCompanyViewModel
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.Company
import com.welmelio.guudjob.android.models.MainCompany
import app.companies.SimpleCompanyViewHolderFactory as SimpleCompanyAdapter
import com.welmelio.guudjob.userinterface.company.router.CompanyRouterActivity
import com.welmelio.guudjob.userinterface.home.activity.SideMenu.SideMenuItem
import com.welmelio.guudjob.userinterface.home.activity.menu.SideMenuFragment
import kotlinx.android.synthetic.main.activity_main_company_detail.*
import org.jetbrains.anko.internals.AnkoInternals

class MainCompanyDetailActivity : AppCompatActivity(), CompanyClickListener<Company>,
    SideMenuFragment.SideMenuListener {
    /**
     * Called by the side menu fragment once this activity is set as its listener in onResume.
     */
    override fun onNotificationCountChanged(notificationCount: Int) {
        updateMenuIcon(notificationCount)
    }

    companion object {
        private const val EXTRA_MAIN_COMPANY_ID = "mainCompanyId"
        private const val EXTRA_SHOW_SIDE_MENU = "showSideMenu"
        private const val SIDE_MENU_FRAGMENT_TAG = "sideMenuFragment"

        /**
         * Sets only the id, so an activity started this way never shows the side menu. A null id
         * is accepted here but makes mainCompanyIdLazy throw when it is first read.
         */
        fun createIntent(context: Context, mainCompanyId: String?): Intent {
            return Intent(context, MainCompanyDetailActivity::class.java)
                .putExtra(EXTRA_MAIN_COMPANY_ID, mainCompanyId)
        }

        fun start(activity: AppCompatActivity, mainCompanyId: String) {
            AnkoInternals.internalStartActivity(
                activity,
                MainCompanyDetailActivity::class.java,
                arrayOf<Pair<String, Any?>>(EXTRA_MAIN_COMPANY_ID to mainCompanyId)
            )
        }

        /**
         * Does nothing if the fragment is not attached to an activity.
         */
        fun startFromFragment(
            fragment: Fragment,
            mainCompanyId: String,
            showSideMenu: Boolean = false
        ) {
            fragment.activity?.let { activity ->
                AnkoInternals.internalStartActivity(
                    activity,
                    MainCompanyDetailActivity::class.java,
                    arrayOf<Pair<String, Any?>>(
                        EXTRA_MAIN_COMPANY_ID to mainCompanyId,
                        EXTRA_SHOW_SIDE_MENU to showSideMenu
                    )
                )
            }
        }
    }

    /**
     * First read during observeCompanies in onCreate, through viewModelLazy, so a missing extra
     * throws while the screen is being created.
     */
    private val mainCompanyIdLazy = lazy {
        intent.getStringExtra(EXTRA_MAIN_COMPANY_ID) ?: throw RuntimeException("Missing Main company id")
    }

    private val showSideMenuLazy = lazy {
        intent.getBooleanExtra(EXTRA_SHOW_SIDE_MENU, false)
    }

    /**
     * The view model instance is scoped to this activity, and its id is assigned each time this
     * lazy initialises.
     */
    private val viewModelLazy = lazy {
        ViewModelProviders.of(this).get(MainCompanyViewModel::class.java).apply {
            mainCompanyId = this@MainCompanyDetailActivity.mainCompanyId()
        }
    }

    /**
     * Created on demand by drawerToggle and cleared in onDestroy, so only the side-menu paths ever
     * create it.
     */
    private var actionBarDrawerToggle: ActionBarDrawerToggle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_company_detail)
        setupToolbar()
        // The adapter must be in place before any resource is bound, because bindCompany reaches
        // it through a cast on recycler_view.adapter.
        setupRecyclerView()
        observeCompanies()
        if (showSideMenu()) {
            addSideMenuFragment()
            setupDrawer()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        actionBarDrawerToggle = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home button goes through onBackPressed, so while the drawer is open, tapping
        // it closes the drawer instead of leaving.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        // Hides any spinner left from a LOADING state when the screen leaves the foreground.
        progress_bar.visibility = View.GONE
        if (showSideMenu()) {
            // Undoes what onResume attached, so the listener and the fragment callback are
            // registered only while resumed.
            drawer_layout.removeDrawerListener(drawerToggle())
            setSideMenuListener(null)
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        if (showSideMenu()) {
            // Runs after the drawer layout has restored its state, so the toggle icon matches an
            // open or closed drawer.
            drawerToggle().syncState()
        }
    }

    override fun onResume() {
        super.onResume()
        if (showSideMenu()) {
            drawer_layout.addDrawerListener(drawerToggle())
            setSideMenuListener(this)
            sideMenuFragment()?.refreshMenu()
        }
    }

    private fun observeCompanies() {
        // Null emissions are ignored. Every other emission redraws both the status and the data.
        viewModel().getCompanies().observe(this) { resource ->
            if (resource != null) {
                renderResource(resource)
            }
        }
    }

    private fun setupToolbar() {
        with(toolbar) {
            setSupportActionBar(this)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.title = ""
        }
    }

    private fun setupRecyclerView() {
        with(recycler_view) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@MainCompanyDetailActivity)
            addItemDecoration(SpacingItemDecoration(0))
            adapter = SimpleCompanyAdapter().apply { setClickListener(this@MainCompanyDetailActivity) }
        }
    }

    private fun renderResource(resource: Resource<MainCompany>) {
        // Data is bound whenever present, whatever the status, so a failure carrying data still
        // fills the list before the activity finishes.
        renderStatus(resource.status)
        resource.data?.let(::bindCompany)
    }

    private fun renderStatus(status: ResourceStatus) {
        when (status) {
            ResourceStatus.LOADING -> showLoading()
            ResourceStatus.LOAD_SUCCESS -> showContent()
            ResourceStatus.LOAD_CONNECTION_FAILURE -> showNetworkError()
            ResourceStatus.LOAD_FAILURE -> showGenericError()
            ResourceStatus.AUTHENTICATION_FAILURE -> showAuthenticationFailure()
            else -> showGenericError()
        }
    }

    private fun bindCompany(restaurant: MainCompany) {
        supportActionBar?.title = restaurant.name
        companiesAdapter().setItems(restaurant.companies)
        // Open the only company directly
        if (restaurant.companies.size == 1) {
            onItemClick(restaurant.companies.first())
        }
    }

    private fun showLoading() {
        progress_bar.visibility = View.VISIBLE
        recycler_view.visibility = View.GONE
    }

    private fun showContent() {
        progress_bar.visibility = View.GONE
        recycler_view.visibility = View.VISIBLE
    }

    private fun showGenericError() {
        progress_bar.visibility = View.GONE
        recycler_view.visibility = View.GONE
        Toast.makeText(this, R.string.popup_text_generic_error, Toast.LENGTH_LONG).show()
        // The error screen is not kept. The toast stays visible after the activity closes.
        finish()
    }

    private fun showNetworkError() {
        progress_bar.visibility = View.GONE
        recycler_view.visibility = View.GONE
        Toast.makeText(this, R.string.popup_text_network_error, Toast.LENGTH_LONG).show()
        finish()
    }

    private fun showAuthenticationFailure() {
        progress_bar.visibility = View.GONE
        recycler_view.visibility = View.GONE
        // Unlike the other failures, this does not finish the activity itself.
        ActivityNavigator.navigateToLogin(this)
    }

    private fun companiesAdapter(): SimpleCompanyAdapter {
        // Throws ClassCastException if the adapter set in setupRecyclerView is replaced by another
        // type.
        return recycler_view.adapter as SimpleCompanyAdapter
    }

    private fun drawerToggle(): ActionBarDrawerToggle {
        // Built once per activity instance with the toolbar, so the toggle drives the toolbar's
        // navigation icon.
        if (actionBarDrawerToggle == null) {
            actionBarDrawerToggle = ActionBarDrawerToggle(
                this,
                drawer_layout,
                toolbar,
                R.string.home_drawer_open,
                R.string.home_drawer_close
            )
        }
        return actionBarDrawerToggle!!
    }

    private fun setupDrawer() {
        drawer_layout.addDrawerListener(drawerToggle())
    }

    private fun addSideMenuFragment() {
        // The fragment manager restores fragments after recreation, so the tag lookup keeps a
        // second side menu from being added.
        if (sideMenuFragment() == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.main_activity_side_menu_fragment_container, SideMenuFragment.newInstance()!!, SIDE_MENU_FRAGMENT_TAG)
                .commit()
        }
    }

    private fun setSideMenuListener(listener: SideMenuFragment.SideMenuListener?) {
        // Does nothing while no fragment with the tag is found.
        sideMenuFragment()?.setListener(listener)
    }

    private fun updateMenuIcon(notificationCount: Int) {
        // For example, a count of 3 shows the icon with notifications, while 0 or any negative
        // count shows the plain menu icon.
        toolbar.setNavigationIcon(
                if (notificationCount > 0) R.drawable.ic_menu_with_notifications else R.drawable.ic_menu_white_24dp
        )
    }

    private fun sideMenuFragment(): SideMenuFragment? {
        // Returns null when no fragment has the tag. Throws if a fragment of another type holds
        // it.
        return supportFragmentManager.findFragmentByTag(SIDE_MENU_FRAGMENT_TAG) as SideMenuFragment?
    }

    private fun mainCompanyId(): String {
        return mainCompanyIdLazy.value
    }

    private fun viewModel(): MainCompanyViewModel {
        return viewModelLazy.value
    }

    private fun showSideMenu(): Boolean {
        return showSideMenuLazy.value
    }

    override fun onSideMenuItemClick(item: SideMenuItem, bundle: Bundle?) {
        // Safe calls tolerate a missing drawer layout, and actionBarDrawerToggle is null unless
        // the side menu is enabled.
        drawer_layout?.closeDrawer(GravityCompat.START)
        actionBarDrawerToggle?.syncState()
    }

    override fun onBackPressed() {
        // With the side menu open, back only closes the drawer. Otherwise it performs normal back
        // navigation.
        if (showSideMenu() && drawer_layout?.isDrawerOpen(GravityCompat.START) == true) {
            drawer_layout?.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (showSideMenu()) {
            // Passes the new configuration to the toggle so it can adjust to it.
            drawerToggle().onConfigurationChanged(newConfig)
        }
    }

    override fun onItemClick(company: Company) {
        // Companies without an id are ignored when tapped or auto-opened.
        company.id?.let {
            CompanyRouterActivity.start(this, it)
        }
    }
}
