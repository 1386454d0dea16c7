/*
 * Shows one department: it reads the department id and an optional subsection id from the intent,
 * gets a DepartmentViewModel from a factory keyed by that id, and reacts to three LiveData streams
 * tied to this activity's lifecycle. Department values fill the header view and toolbar title;
 * configuration values store the instructions URL, refresh the options menu and add the
 * DepartmentFragment once; error events are mapped to the authentication screen or to a toast
 * followed by finish. Configuration handling reads the department already held by the view model,
 * so it expects the department to be loaded first and to carry a company.
 */
package com.welmelio.guudjob.userinterface.department.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.analytics.Analytics
import app.department.DepartmentViewModel
import app.department.DepartmentViewModelFactory
import app.links.ExternalLinks
import launcher.ActivityLauncher
import app.profiles.DepartmentFragment
import app.resources3.ResourceIds
import app.support.ActivityNavigator
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.Company
import com.welmelio.guudjob.android.models.Department
import com.welmelio.guudjob.android.models.DepartmentDetailConfiguration

class DepartmentDetailActivity : AppCompatActivity() {

    companion object {

        private const val EXTRA_DEPARTMENT_ID = "departmentId"
        private const val EXTRA_SUBSECTION_ID = "subsectionId"

        fun createIntent(context: Context, departmentId: String): Intent {
            return Intent(context, DepartmentDetailActivity::class.java)
                    .putExtra(EXTRA_DEPARTMENT_ID, departmentId)
        }

        fun start(activity: Activity, departmentId: String, subsectionId: String? = null) {
            ActivityLauncher.start(
                    activity,
                    DepartmentDetailActivity::class.java,
                    EXTRA_DEPARTMENT_ID to departmentId,
                    EXTRA_SUBSECTION_ID to subsectionId
            )
        }

        /**
         * Unlike start, this builds the intent directly and launches through the fragment.
         */
        fun startFromFragment(fragment: Fragment, departmentId: String, subsectionId: String? = null) {
            val intent = Intent(
                    fragment.context,
                    DepartmentDetailActivity::class.java
            )
            intent.putExtra(EXTRA_DEPARTMENT_ID, departmentId)
            intent.putExtra(EXTRA_SUBSECTION_ID, subsectionId)
            fragment.startActivity(intent)
        }
    }

    /**
     * Throws a NullPointerException on first use if the extra is missing; the first use is
     * creating the view model in onCreate.
     */
    private val departmentId: String by lazy {
        intent.getStringExtra(EXTRA_DEPARTMENT_ID)!!
    }

    /**
     * Null when no subsection was passed; it is handed on unchanged to the main fragment.
     */
    private val subsectionId by lazy {
        intent.getStringExtra(EXTRA_SUBSECTION_ID)
    }

    private val navigator = Analytics()

    /**
     * ViewModelProvider returns the existing view model after a configuration change, so the
     * factory and its departmentId only matter on the first creation.
     */
    private val viewModel: DepartmentViewModel by lazy {
        ViewModelProvider(
                this,
                DepartmentViewModelFactory(departmentId)
        ).get(DepartmentViewModel::class.java)
    }

    /**
     * Stays null until a configuration arrives, which keeps the instructions menu item hidden.
     */
    private var instructionsUrl: String? = null

    private fun showPermissionDeniedError() {
        Toast.makeText(
                this,
                R.string.error_permission_denied_to_view_resource,
                Toast.LENGTH_LONG
        ).show()
        finish()
    }

    private fun showDepartmentNetworkError() {
        Toast.makeText(this, R.string.popup_text_network_error, Toast.LENGTH_LONG).show()
        finish()
    }

    private fun showGenericError() {
        Toast.makeText(this, R.string.popup_text_generic_error, Toast.LENGTH_LONG).show()
        finish()
    }

    private fun showUserBlockedError() {
        Toast.makeText(this, R.string.popup_text_user_blocked_error, Toast.LENGTH_LONG)
                .show()
        finish()
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(ResourceIds.toolbar))
        // Blank until bindDepartment replaces it with the department name.
        supportActionBar?.title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun findMainFragment(): DepartmentFragment? {
        return supportFragmentManager.findFragmentByTag("mainFragment") as? DepartmentFragment
    }

    /**
     * The tag check makes repeated configuration values, or a restored fragment after recreation,
     * leave the existing fragment in place instead of replacing it.
     */
    private fun showMainFragment(company: Company, canPerformOpenRating: Boolean) {
        if (findMainFragment() != null) {
            return
        }
        supportFragmentManager.beginTransaction()
                .replace(
                        R.id.mainFragmentContainer,
                        createMainFragment(company, canPerformOpenRating),
                        "mainFragment"
                )
                .commit()
    }

    private fun createMainFragment(
            company: Company,
            canRateCompany: Boolean
    ): DepartmentFragment = DepartmentFragment.newInstance(
            company,
            departmentId,
            canRateCompany,
            subsectionId
    )

    /**
     * invalidateOptionsMenu makes onCreateOptionsMenu run again so the instructions item reflects
     * the new URL. Both !! assertions throw if the department has not been delivered yet or has no
     * company.
     */
    private fun applyConfiguration(data: DepartmentDetailConfiguration) {
        instructionsUrl = data.instructionsUrl
        invalidateOptionsMenu()
        val department = viewModel.departmentLiveData.value!!
        val company = department.company!!
        showMainFragment(company, data.canPerformOpenRating)
    }

    private fun bindDepartment(department: Department) {
        findViewById<DepartmentHeaderView>(ResourceIds.departmentHeader)
                .setDepartment(department)
        supportActionBar?.title = department.name
    }

    private fun handleError(error: DepartmentViewModel.DepartmentError) {
        // Only AUTHENTICATION_ERROR leaves the activity open; every other listed error shows a
        // toast and finishes. USER_NO_LONGER_EXISTS and UNKNOWN_ERROR share the generic message,
        // and any other value is ignored.
        when (error) {
            DepartmentViewModel.DepartmentError.AUTHENTICATION_ERROR -> {
                ActivityNavigator.openAuthentication(this)
            }
            DepartmentViewModel.DepartmentError.FORBIDDEN_ERROR -> {
                showPermissionDeniedError()
            }
            DepartmentViewModel.DepartmentError.USER_NO_LONGER_EXISTS -> {
                showGenericError()
            }
            DepartmentViewModel.DepartmentError.USER_BLOCKED_ERROR -> {
                showUserBlockedError()
            }
            DepartmentViewModel.DepartmentError.NETWORK_ERROR -> {
                showDepartmentNetworkError()
            }
            DepartmentViewModel.DepartmentError.UNKNOWN_ERROR -> {
                showGenericError()
            }
            else -> {
            }
        }
    }

    /**
     * Null values from the LiveData streams are ignored by these three handlers.
     */
    private fun onDepartmentChanged(department: Department?) {
        department?.let {
            bindDepartment(it)
        }
    }

    private fun onConfigurationChanged(data: DepartmentDetailConfiguration?) {
        data?.let {
            applyConfiguration(it)
        }
    }

    private fun onErrorChanged(error: DepartmentViewModel.DepartmentError?) {
        error?.let {
            handleError(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_department_detail)
        setupToolbar()
        // All three observers use this activity as lifecycle owner, so they stop on destroy and
        // deliver the current value again after recreation.
        viewModel.let {
            it.departmentLiveData.observe(
                    this,
                    Observer(this::onDepartmentChanged)
            )
            it.configurationLiveData.observe(
                    this,
                    Observer(this::onConfigurationChanged)
            )
            it.errorEvent.observe(
                    this,
                    Observer(this::onErrorChanged)
            )
        }
        // Tracked only on a fresh start, so a recreation such as a rotation does not count a
        // second screen view.
        if (savedInstanceState == null) {
            navigator.trackScreenView()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.department_detail, menu)
        menu.findItem(R.id.action_instructions).isVisible =
                instructionsUrl != null
        return true
    }

    /**
     * Both handled items return true to mark the click consumed; a tap on instructions with no URL
     * yet does nothing.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> {
            onBackPressed()
            true
        }
        R.id.action_instructions -> {
            instructionsUrl?.let { ExternalLinks.open(this, it) }
            true
        }
        else -> super.onOptionsItemSelected(item)
    }
}
