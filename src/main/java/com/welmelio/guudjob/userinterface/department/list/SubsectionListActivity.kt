/*
 * Shows the subsection list for one department, or hands straight over to that department's detail
 * screen, depending on options from a view model built for the department id in the launch intent.
 * Options arrive through the observer set in onCreate. The list fragment is added at most once
 * under a fixed tag. The activity registers itself as that fragment's listener on resume, so the
 * fragment can set the toolbar title through onNameSelected.
 */
package com.welmelio.guudjob.userinterface.department.list

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.DepartmentDetailOptions
import com.welmelio.guudjob.userinterface.department.detail.DepartmentDetailActivity
import app.department2.DepartmentDetailViewModel
import app.department2.DepartmentDetailViewModelFactory
import launcher.ActivityLauncher
import app.resources3.ResourceIds

class SubsectionListActivity : AppCompatActivity(), SubsectionListFragment.Listener {

    /**
     * Throws if the launch intent has no extra under departmentIdKey; launchSubsectionActivity
     * supplies it.
     */
    private val departmentId: String by lazy { intent.getStringExtra(departmentIdKey)!! }

    private val viewModel by lazy {
        ViewModelProviders.of(this, DepartmentDetailViewModelFactory(departmentId))
            .get(DepartmentDetailViewModel::class.java)
    }

    private val viewCache = mutableMapOf<Int, View>()

    private fun findSubsectionListFragment(): SubsectionListFragment? =
        supportFragmentManager.findFragmentByTag("subsection_list_fragment") as SubsectionListFragment?

    private fun applyOptions(options: DepartmentDetailOptions) {
        if (options.showSubsections)
            showSubsectionList()
        else {
            // Without subsections the detail screen is started and this one finished, so going
            // back from the detail skips this screen.
            openDepartmentDetail(departmentId)
            finish()
        }
    }

    private fun setToolbarTitle(title: String) {
        supportActionBar?.title = title
    }

    private fun showSubsectionList() {
        // After recreation the fragment manager restores the tagged fragment, so this check stops
        // a second copy; the restored fragment gets its listener back in onResume.
        if (supportFragmentManager.findFragmentByTag("subsection_list_fragment") == null) {
            SubsectionListFragment.newInstance(departmentId).apply {
                setListener(this@SubsectionListActivity)
                supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.subsections_list_fragment, this, "subsection_list_fragment")
                    .commit()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subsection_list)

        viewModel.options.observe(this) { applyOptions(it) }
    }

    override fun onResume() {
        super.onResume()
        findSubsectionListFragment()?.setListener(this)
    }

    override fun onPause() {
        super.onPause()
        // Detach so the fragment does not call back into a paused activity
        findSubsectionListFragment()?.setListener(null)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        val toolbar = getViewById(ResourceIds.toolbar) as Toolbar?
        setSupportActionBar(toolbar)

        val actionBar = supportActionBar ?: return
        // The title stays blank until the fragment reports a name.
        setToolbarTitle("")
        actionBar.setDisplayHomeAsUpEnabled(true)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onNameSelected(name: String) {
        setToolbarTitle(name)
    }

    private fun openDepartmentDetail(departmentId: String) {
        DepartmentDetailActivity.start(this, departmentId)
    }

    fun getViewById(id: Int): View? {
        // getOrPut is inline, so the return inside the lambda leaves getViewById with null and
        // stores nothing; a missing view is looked up again on the next call, while a found one is
        // cached.
        return viewCache.getOrPut(id) { findViewById(id) ?: return null }
    }

    companion object SubsectionListNavigator {
        val departmentIdKey: String = "departmentId"

        fun launchSubsectionActivity(fragment: Fragment, departmentId: String) {
            val params = arrayOf(departmentIdKey to departmentId)
            // If the fragment is not attached to an activity, nothing is launched.
            val activity = fragment.activity ?: return
            ActivityLauncher.start(activity, SubsectionListActivity::class.java, *params)
        }
    }

}
