/*
 * Loads a company's sections by id once per creation and shows them in a DepartmentAdapter list.
 * The toolbar title stays empty until the company's name arrives. Taps go through openDepartment,
 * and failures end the progress and show a toast.
 */
package com.welmelio.guudjob.userinterface.department.list

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.SearchResultCallback
import app.errors.ErrorType
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.Department
import com.welmelio.guudjob.android.restV1.RestServices
import com.welmelio.guudjob.android.restV1.entity.CompanyEntity
import com.welmelio.guudjob.android.restV1.interfaces.IDepartmentsInterface
import com.welmelio.guudjob.android.restV1.mapper.DepartmentMapper
import com.welmelio.guudjob.userinterface.department.detail.DepartmentDetailActivity
import launcher.ActivityLauncher

/**
 * The departments of a company; one with subsections opens their list, any other its detail.
 */
class DepartmentListActivity : AppCompatActivity() {

    /**
     * Read on first use, in loadDepartments; an intent without a companyId extra throws there.
     */
    private val companyId: String by lazy { intent.getStringExtra("companyId")!! }

    private val adapter = DepartmentAdapter { openDepartment(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_department_list)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Stays empty until the company name arrives, instead of showing the activity's label.
        supportActionBar?.title = ""

        val list = findViewById<RecyclerView>(R.id.departmentsList)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        loadDepartments()
    }

    private fun loadDepartments() {
        setProgressVisible(true)
        // One anonymous object serves both as the SearchResultCallback, whose lambda handles every
        // failure type through showError, and as the IDepartmentsInterface success listener.
        RestServices.getInstance().getDepartments(companyId, object : SearchResultCallback({ showError(it) }), IDepartmentsInterface {
            override fun onSuccess(company: CompanyEntity) {
                setProgressVisible(false)
                supportActionBar?.title = company.name
                // The response has to carry sections; the mapped result replaces any rows shown
                // before.
                adapter.setDepartments(DepartmentMapper().transform(company.sections!!))
            }
        })
    }

    private fun openDepartment(department: Department) {
        // Null and empty subsections both count as a leaf and open the detail screen.
        if (department.subsections.isNullOrEmpty()) {
            DepartmentDetailActivity.start(this, department.id)
        } else {
            ActivityLauncher.start(
                this,
                SubsectionListActivity::class.java,
                SubsectionListActivity.departmentIdKey to department.id
            )
        }
    }

    private fun setProgressVisible(visible: Boolean) {
        findViewById<View>(R.id.departmentsProgress).visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun showError(type: ErrorType) {
        setProgressVisible(false)
        // Only NETWORK gets its own text; every other type shares the generic message.
        val message = if (type == ErrorType.NETWORK) R.string.popup_text_network_error else R.string.popup_text_generic_error
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    override fun onSupportNavigateUp(): Boolean {
        // The toolbar's up arrow behaves like back and returns to whatever screen started this
        // one.
        onBackPressed()
        return true
    }
}
