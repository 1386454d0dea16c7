/*
 * Hosts a CompanyRouterFragment for one company id and, once routing is decided, opens either the
 * company detail or the department list, or shows an error toast, then finishes itself. The id and
 * the optional create-rating flag arrive as intent extras set by the companion's launch helpers.
 * The fragment is added once under the tag "fragment", and its presenter is a RouterViewAdapter
 * around this activity that is attached in onResume and cleared in onPause, so callbacks only
 * reach a foreground activity.
 */
package com.welmelio.guudjob.userinterface.company.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.company.CompanyRouterFragment
import app.company.RouterViewAdapter
import launcher.ActivityLauncher
import com.guudjob.aconnect.R
import com.welmelio.guudjob.userinterface.company.detail.CompanyDetailActivity
import com.welmelio.guudjob.userinterface.department.list.DepartmentListActivity

class CompanyRouterActivity : AppCompatActivity() {

    companion object {

        private const val EXTRA_COMPANY_ID = "companyId"
        private const val EXTRA_CREATE_RATING = "createRating"

        /**
         * Sets only the company id, so an activity started this way reads createRating as false.
         */
        fun createIntent(context: Context, companyId: String): Intent {
            return Intent(context, CompanyRouterActivity::class.java)
                    .putExtra(EXTRA_COMPANY_ID, companyId)
        }

        fun start(activity: Activity, companyId: String, createRating: Boolean = false) {
            ActivityLauncher.start(
                    activity,
                    CompanyRouterActivity::class.java,
                    EXTRA_COMPANY_ID to companyId,
                    EXTRA_CREATE_RATING to createRating
            )
        }

        /**
         * Does nothing when the fragment is not attached to an activity, because fragment.activity
         * is then null.
         */
        fun startFromFragment(fragment: Fragment, companyId: String, createRating: Boolean = false) {
            val arguments = arrayOf(
                    EXTRA_COMPANY_ID to companyId,
                    EXTRA_CREATE_RATING to createRating
            )
            fragment.activity?.let {
                ActivityLauncher.start(
                        it,
                        CompanyRouterActivity::class.java,
                        *arguments
                )
            }
        }
    }

    /**
     * Read on first use, which is addRouterFragment during onCreate, so a launch without the extra
     * fails at once with this exception.
     */
    private val companyId: String by lazy {
        intent.getStringExtra(EXTRA_COMPANY_ID)
                ?: throw RuntimeException("Missing company id")
    }

    private val createRating by lazy {
        intent.getBooleanExtra(EXTRA_CREATE_RATING, false)
    }

    /**
     * Looked up by tag on every access rather than cached, so it also finds a fragment the
     * fragment manager restored after recreation.
     */
    private val routerFragment: CompanyRouterFragment?
        get() = supportFragmentManager.findFragmentByTag("fragment") as CompanyRouterFragment?

    private fun addRouterFragment() {
        // Skipping the transaction when the tagged fragment exists keeps a recreated activity from
        // stacking a second router fragment on the restored one.
        if (routerFragment == null) {
            supportFragmentManager.beginTransaction()
                    .replace(
                            R.id.routerFragmentContainer,
                            CompanyRouterFragment.Factory.newInstance(companyId),
                            "fragment"
                    )
                    .commit()
        }
    }

    /**
     * Each of these outcomes finishes the router, so it never stays on the back stack behind the
     * screen it opened.
     */
    fun showNetworkError() {
        Toast.makeText(this, R.string.popup_text_network_error, Toast.LENGTH_LONG).show()
        finish()
    }

    fun showGenericError() {
        Toast.makeText(this, R.string.popup_text_generic_error, Toast.LENGTH_LONG).show()
        finish()
    }

    fun openCompanyDetail() {
        CompanyDetailActivity.start(this, companyId, createRating)
        finish()
    }

    fun openDepartmentList() {
        // The id goes under the literal key "companyId", the same string EXTRA_COMPANY_ID holds.
        ActivityLauncher.start(
                this,
                DepartmentListActivity::class.java,
                "companyId" to companyId
        )
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_router)
        addRouterFragment()
    }

    override fun onPause() {
        super.onPause()
        // Detach the activity while it is not in the foreground
        routerFragment?.setPresenter(null)
    }

    override fun onResume() {
        super.onResume()
        routerFragment?.setPresenter(RouterViewAdapter(this))
    }
}
