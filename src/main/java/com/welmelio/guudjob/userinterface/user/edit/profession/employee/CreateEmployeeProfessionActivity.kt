/*
 * Builds an EmployeeProfession draft inside CreateEmployeeProfessionViewModel and submits it.
 * Every input (a job search pick, the description text, a place picked as the company) goes
 * through updateDraft, which writes a changed copy back into professionState. The observer then
 * redraws the company label, clears errors that no longer apply, toggles progress and the accept
 * item, and passes the state to showSaveOutcome. submitProfession reports a missing job or company
 * by throwing, which save turns into a field error. The draft survives recreation in the ViewModel
 * and is copied back into the text fields in onCreate.
 */
package com.welmelio.guudjob.userinterface.user.edit.profession.employee

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import app.resource.Resource
import app.resource.ResourceStatus
import com.google.android.libraries.places.compat.AutocompleteFilter
import com.google.android.libraries.places.compat.Place
import com.google.android.libraries.places.compat.ui.PlaceAutocomplete
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.guudjob.aconnect.R
import com.welmelio.guudjob.userinterface.user.edit.profession.showSaveOutcome
import com.welmelio.guudjob.android.architecture.viewModels.CreateEmployeeProfessionViewModel
import com.welmelio.guudjob.android.models.EmployeeProfession
import com.welmelio.guudjob.android.models.Company
import com.welmelio.guudjob.userinterface.user.edit.profession.JobSearchField

/**
 * Adds an employee profession: a job, the company (picked as a place) and an optional description.
 * A save ends the screen with RESULT_OK.
 */
class CreateEmployeeProfessionActivity : AppCompatActivity() {

    companion object {
        private const val REQUEST_PLACE = 1

        fun startForResult(activity: AppCompatActivity, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, CreateEmployeeProfessionActivity::class.java), requestCode)
        }
    }

    /**
     * Activity-scoped, so the draft and a save in progress outlive recreation.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(CreateEmployeeProfessionViewModel::class.java) }

    private lateinit var jobField: JobSearchField

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_employee_profession)
        setSupportActionBar(findViewById<Toolbar>(R.id.createEmployeeToolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // A null job, sent when the text is edited away from the pick, removes the job from the
        // draft.
        jobField = JobSearchField(findViewById<AutoCompleteTextView>(R.id.createEmployeeJob)) { job ->
            updateDraft { it.copy(job = job) }
        }
        // Runs before the description watcher is attached, so restoring the text is not written
        // back as a change; setJob does not notify the listener either.
        viewModel.professionState.value?.data?.let { profession ->
            jobField.setJob(profession.job)
            findViewById<TextInputEditText>(R.id.createEmployeeDescription).setText(profession.description)
        }
        findViewById<TextInputEditText>(R.id.createEmployeeDescription).doAfterTextChanged { text ->
            updateDraft { it.copy(description = text?.toString()) }
        }
        findViewById<View>(R.id.createEmployeeCompany).setOnClickListener { launchPlacePicker() }

        // The company label and field errors are drawn only here, from the observed state, and not
        // in the input handlers.
        viewModel.professionState.observe(this) { resource -> resource?.let(::handleState) }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.edit_profession, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Hidden while a save runs, so a second submit cannot start; handleState invalidates the
        // menu on each state so this check runs again.
        menu.findItem(R.id.action_accept)?.isVisible = viewModel.professionState.value?.status != ResourceStatus.SENDING
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            R.id.action_accept -> {
                save()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * At most one missing field is reported per tap, the one the view model throws for; the other
     * error appears on the next tap.
     */
    private fun save() {
        try {
            viewModel.submitProfession()
        } catch (e: CreateEmployeeProfessionViewModel.MissingJobException) {
            findViewById<TextInputLayout>(R.id.createEmployeeJobLayout).error = getString(R.string.missing_field_error)
        } catch (e: CreateEmployeeProfessionViewModel.MissingCompanyException) {
            findViewById<TextView>(R.id.createEmployeeCompany).error = getString(R.string.missing_field_error)
        }
    }

    private fun launchPlacePicker() {
        // Limited to establishments, since the picked place is used as a company.
        val intent = PlaceAutocomplete.IntentBuilder(PlaceAutocomplete.MODE_OVERLAY)
            .setFilter(AutocompleteFilter.Builder().setTypeFilter(Place.TYPE_ESTABLISHMENT).build())
            .build(this)
        startActivityForResult(intent, REQUEST_PLACE)
    }

    /**
     * A cancelled or failed pick keeps the current company.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_PLACE && resultCode == Activity.RESULT_OK) {
            val place = PlaceAutocomplete.getPlace(this, data) ?: return
            updateDraft {
                // Only the place name and place id are taken from the pick; the other constructor
                // arguments are passed as null, false or zero.
                it.copy(
                    company = Company(null, place.name.toString(), null, null, null, false, 0.0, 0, place.id, null)
                )
            }
        }
    }

    /**
     * Does nothing while professionState or its draft is null. During SENDING only the data is
     * replaced and the status kept, so progress and the hidden accept item stay; in any other
     * state loadSuccess resets the status along with the new data.
     */
    private fun updateDraft(change: (EmployeeProfession) -> EmployeeProfession) {
        viewModel.professionState.value?.let { resource ->
            // A change is no new outcome of a save: a failed one is told once, and the form is loaded again.
            resource.data?.let { viewModel.professionState.value =
                if (resource.status == ResourceStatus.SENDING) resource.copy(data = change(it)) else resource.loadSuccess(change(it)) }
        }
    }

    private fun handleState(resource: Resource<EmployeeProfession>) {
        // Re-runs onPrepareOptionsMenu, so the accept item follows the SENDING status.
        invalidateOptionsMenu()
        findViewById<View>(R.id.createEmployeeProgress).visibility =
            if (resource.status == ResourceStatus.SENDING) View.VISIBLE else View.GONE

        // Errors are cleared only for fields that now have a value, while the company label always
        // mirrors the draft and is empty when no company is set.
        resource.data?.let { profession ->
            if (profession.job != null) findViewById<TextInputLayout>(R.id.createEmployeeJobLayout).error = null
            val company = findViewById<TextView>(R.id.createEmployeeCompany)
            company.text = profession.company?.name
            if (profession.company != null) company.error = null
        }

        showSaveOutcome(resource)
    }
}
