/*
 * Shows one company's detail screen, with a header bound to the company and a content area that
 * holds either a profiles fragment or a ratings fragment. The company id and the auto-rate flag
 * come from intent extras that start puts in. The view model, given that id, publishes the
 * company, a configuration and an error status, which onCreate observes. The configuration decides
 * which fragment fills the content area and, through instructionsUrl and invalidateOptionsMenu,
 * whether the instructions menu item appears. Handled error types other than authentication show a
 * toast and finish the screen, while an authentication error is passed to ActivityNavigator.
 */
package com.welmelio.guudjob.userinterface.company.detail

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.resources3.ResourceIds
import app.viewmodel.CompanyDetailViewModel
import app.viewmodel.CompanyDetailViewModel.ErrorType
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.Company
import com.welmelio.guudjob.android.models.CompanyDetailConfiguration
import app.support.ActivityNavigator
import app.analytics.Analytics
import app.extensions.openUrl
import launcher.ActivityLauncher
import quadalor.QuadaLorFragment
import app.profiles.CompanyProfilesFragment

internal class CompanyDetailActivity : AppCompatActivity() {

    /**
     * Read once, on first access. A missing extra throws, so the activity can only be opened with
     * an id, which start always supplies.
     */
    private val companyId: String by lazy {
        val extraName = "companyId"

        intent.getStringExtra(extraName) ?: throw RuntimeException("Missing Extra company id")
    }

    /**
     * Defaults to false when the extra is absent, and it is only passed on to the ratings
     * fragment.
     */
    private val isAutoRate: Boolean by lazy {
        intent.getBooleanExtra("autoRate", false)
    }

    /**
     * ViewModelProviders keeps the same instance across configuration changes. The id is assigned
     * inside this lazy block, so it is already set by the time onCreate first reads the view
     * model's LiveData.
     */
    private val viewModel: CompanyDetailViewModel by lazy {
        ViewModelProviders.of(this).get(CompanyDetailViewModel::class.java).apply {
            this.companyId = this@CompanyDetailActivity.companyId
        }
    }

    private val tracker = Analytics()

    /**
     * Null until a configuration arrives. It controls both whether the instructions menu item is
     * visible and what that item opens.
     */
    private var instructionsUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_company_detail)

        setupToolbar()

        // Each observer skips null emissions, so nothing is bound or shown until a real value
        // arrives.
        viewModel.company.observe(this, Observer { company ->
            company?.let { bindCompany(it) }
        })

        viewModel.configuration.observe(this, Observer { configuration ->
            configuration?.let { applyConfiguration(it) }
        })

        viewModel.status.observe(this, Observer { errorType ->
            errorType?.let { handleError(it) }
        })

        // Saved state is only null on the first creation, so a recreated activity, such as after
        // rotation, does not record the view a second time.
        if (savedInstanceState == null) {
            tracker.trackCompanyDetailViewed()
        }
    }

    /**
     * Can run more than once, because LiveData redelivers the latest configuration when the
     * activity is recreated. The show methods guard against adding the same fragment twice.
     */
    private fun applyConfiguration(configuration: CompanyDetailConfiguration) {
        instructionsUrl = configuration.instructionsUrl
        // Rebuilds the options menu so that onCreateOptionsMenu checks the instructions item again
        // against the new url.
        invalidateOptionsMenu()

        // Assumes the company LiveData already holds a value when the configuration arrives; the
        // !! below throws if it does not.
        if (configuration.canShowProfiles) {
            showProfilesFragment(viewModel.company.value!!, configuration.canPerformOpenRating)
        } else {
            showRatingsFragment(viewModel.company.value!!)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.company_detail, menu)

        // Stays hidden while no instructions url is known, for example before the first
        // configuration is delivered.
        menu.findItem(R.id.action_instructions).isVisible = instructionsUrl != null

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()

                true
            }

            // The click is consumed even when no url is set.
            R.id.action_instructions -> {
                instructionsUrl?.let { url ->
                    openUrl(url)
                }

                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * USER_NO_LONGER_EXISTS_ERROR and UNKNOWN_ERROR share the generic message.
     */
    private fun handleError(errorType: ErrorType) {
        when (errorType) {
            ErrorType.NETWORK_ERROR -> showNetworkError()

            ErrorType.AUTHENTICATION_ERROR -> ActivityNavigator.handleAuthenticationFailure(this@CompanyDetailActivity)

            ErrorType.USER_BLOCKED_ERROR -> showUserBlockedError()

            ErrorType.USER_NO_LONGER_EXISTS_ERROR -> showGenericError()

            ErrorType.FORBIDDEN_ERROR -> showPermissionDeniedError()

            ErrorType.UNKNOWN_ERROR -> showGenericError()

            else -> {
                // other errors are ignored on this screen
            }
        }
    }

    private fun createRatingsFragment(company: Company) : QuadaLorFragment =
        QuadaLorFragment.newInstance(company, isAutoRate)

    private fun createProfilesFragment(company: Company, canPerformOpenRating: Boolean) : CompanyProfilesFragment =
        CompanyProfilesFragment.newInstance(company, canPerformOpenRating)

    /**
     * These tags must match the ones passed to replace in showRatingsFragment and
     * showProfilesFragment. Otherwise the already-shown checks never find the fragment, and every
     * configuration update replaces it.
     */
    private fun findRatingsFragment() : QuadaLorFragment? =
        supportFragmentManager.findFragmentByTag("quadaLorFragment") as? QuadaLorFragment

    private fun findProfilesFragment(): CompanyProfilesFragment? =
        supportFragmentManager.findFragmentByTag("profilesFragment") as? CompanyProfilesFragment

    /**
     * Each error method shows a long toast and then finishes, and the toast stays on screen after
     * the activity closes.
     */
    private fun showPermissionDeniedError() {
        Toast.makeText(this, R.string.error_permission_denied_to_view_resource, Toast.LENGTH_LONG)
                .show()

        finish()
    }

    private fun showNetworkError() {
        Toast.makeText(this, R.string.popup_text_network_error, Toast.LENGTH_LONG).show()

        finish()
    }

    private fun showGenericError() {
        Toast.makeText(this, R.string.popup_text_generic_error, Toast.LENGTH_LONG).show()

        finish()
    }

    private fun showUserBlockedError() {
        Toast.makeText(this, R.string.popup_text_user_blocked_error, Toast.LENGTH_LONG).show()

        finish()
    }

    private fun setupToolbar() {
        // The title stays empty until bindCompany sets the company name.
        setSupportActionBar(findViewById<Toolbar>(ResourceIds.toolbar))
        supportActionBar?.title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun showRatingsFragment(company: Company) {
        // Returning early keeps the existing fragment and its state when the configuration is
        // delivered again, since the fragment manager restores tagged fragments on recreation.
        findRatingsFragment()?.let {
            // Ratings fragment is already being shown
            return
        }

        // replace removes whatever is in the container, including a profiles fragment, so a change
        // in configuration swaps the content.
        supportFragmentManager.beginTransaction().replace(
                R.id.companyDetailContentFragment,
                createRatingsFragment(company),
                "quadaLorFragment"
        ).commit()
    }

    private fun showProfilesFragment(company: Company, canPerformOpenRating : Boolean) {
        // canPerformOpenRating only reaches a newly created fragment, so a later change to that
        // flag does not update a profiles fragment that is already shown.
        findProfilesFragment()?.let {
            // Profiles fragment is already being shown
            return
        }

        supportFragmentManager.beginTransaction().replace(
                R.id.companyDetailContentFragment,
                createProfilesFragment(company, canPerformOpenRating),
                "profilesFragment"
        ).commit()
    }

    /**
     * Runs for every non-null company emission and replaces the empty toolbar title set in
     * setupToolbar.
     */
    private fun bindCompany(company: Company) {
        findViewById<CompanyHeaderView>(ResourceIds.companyHeader).setCompany(company)

        supportActionBar?.title = company.name
    }

    companion object {
        /**
         * The extra keys must match the ones read by companyId and isAutoRate.
         */
        fun start(activity: AppCompatActivity, companyId: String, autoRate : Boolean) {
            ActivityLauncher.startActivity(activity, CompanyDetailActivity::class.java,
                    "companyId" to companyId,
                    "autoRate" to autoRate)
        }
    }
}
