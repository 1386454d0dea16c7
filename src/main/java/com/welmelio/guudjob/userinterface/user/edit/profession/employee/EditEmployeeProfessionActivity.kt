/*
 * Loads the edit configuration of one profile from EditProfileRepository and shows or enables each
 * control according to its can-change flags. Each kind of change has its own path, and every
 * success leaves through finishWithChanges. A new job opens ChangeJobDialogFragment, the accept
 * item saves the description through ProfileRepository, a picked place goes to
 * LeaveCompanyViewModel, and deletion runs in DeleteProfileActivity. configuration holds the last
 * loaded answer; it decides whether accept is shown and which job the field falls back to when a
 * change does not go through. A failed load shows a toast and closes the screen.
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
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import app.data.repository.EditProfileRepository
import app.data.repository.ErrorState
import app.data.repository.LoadingState
import app.data.repository.ProfileRepository
import app.data.repository.SuccessResource
import app.changejob.ChangeJobDialogFragment
import app.resource.ResourceStatus
import app.response.GetEditProfileConfigurationResponse
import app.viewmodel.LeaveCompanyViewModel
import com.google.android.libraries.places.compat.AutocompleteFilter
import com.google.android.libraries.places.compat.Place
import com.google.android.libraries.places.compat.ui.PlaceAutocomplete
import com.google.android.material.textfield.TextInputEditText
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.Job
import com.welmelio.guudjob.userinterface.profile.delete.DeleteProfileActivity
import com.welmelio.guudjob.userinterface.user.edit.profession.JobSearchField
import com.welmelio.guudjob.userinterface.user.edit.profession.showSaveOutcome
import com.welmelio.guudjob.data.repository.ConnectionException

/**
 * Edits an employee profession as far as the backend allows it: the job (picked from the job search
 * and changed through the change-job dialog), the description, and the company, which is changed by
 * leaving the current one for the picked place; the profile may also be deleted. Any change ends the
 * screen with RESULT_OK.
 */
class EditEmployeeProfessionActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_PROFILE_ID = "profileId"
        private const val REQUEST_PLACE = 1
        private const val REQUEST_DELETE = 2

        fun startForResult(activity: AppCompatActivity, requestCode: Int, profileId: String) {
            activity.startActivityForResult(
                Intent(activity, EditEmployeeProfessionActivity::class.java).putExtra(EXTRA_PROFILE_ID, profileId),
                requestCode
            )
        }
    }

    /**
     * Read with !! on first use, so the screen must be started through startForResult.
     */
    private val profileId by lazy { intent.getStringExtra(EXTRA_PROFILE_ID)!! }

    /**
     * The profile id is assigned whenever this lazy value is first built in an activity instance,
     * including after recreation, when the provider hands back the same view model.
     */
    private val leaveCompanyViewModel by lazy {
        ViewModelProvider(this).get(LeaveCompanyViewModel::class.java).apply {
            profileId = this@EditEmployeeProfessionActivity.profileId
        }
    }

    /**
     * Null until the configuration load succeeds; until then the accept item stays hidden and the
     * job listener compares against a null id.
     */
    private var configuration: GetEditProfileConfigurationResponse? = null

    private lateinit var jobField: JobSearchField

    private val descriptionField: TextInputEditText
        get() = findViewById(R.id.editEmployeeDescription)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_employee_profession)
        setSupportActionBar(findViewById<Toolbar>(R.id.editEmployeeToolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        findViewById<View>(R.id.editEmployeeChangeCompany).setOnClickListener { launchPlacePicker() }
        // Only a pick whose id differs from the configured job opens the dialog; picking the
        // current job again, or the null sent when the text is edited, does nothing.
        jobField = JobSearchField(findViewById<AutoCompleteTextView>(R.id.editEmployeeJob)) { job ->
            if (job != null && job.id != configuration?.job?.id) changeJob(job)
        }
        findViewById<View>(R.id.editEmployeeDeleteProfile).setOnClickListener {
            DeleteProfileActivity.start(this, profileId, REQUEST_DELETE)
        }

        // Progress follows the leave-company request, and a SEND_SUCCESS ends the screen through
        // finishWithChanges instead of the default onSaved.
        leaveCompanyViewModel.result.observe(this) { resource ->
            resource ?: return@observe
            showProgress(resource.status == ResourceStatus.SENDING)
            showSaveOutcome(resource) { finishWithChanges() }
        }

        // The repository is called again each time onCreate runs, and every success overwrites
        // configuration and the fields.
        EditProfileRepository().getEditProfileConfiguration(profileId).observe(this) { resource ->
            when (resource) {
                is LoadingState -> showProgress(true)
                is SuccessResource<*> -> {
                    showProgress(false)
                    showConfiguration(resource.data as GetEditProfileConfigurationResponse)
                }
                is ErrorState -> showErrorAndFinish(resource.exception)
                else -> showProgress(false)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.edit_profession, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Stays hidden until a configuration allows description changes, since accept only saves
        // the description.
        menu.findItem(R.id.action_accept)?.isVisible = configuration?.canChangeDescription == true
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            R.id.action_accept -> {
                saveDescription()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Stored first, because onPrepareOptionsMenu, the job listener and the dialog fallbacks all
     * read it.
     */
    private fun showConfiguration(configuration: GetEditProfileConfigurationResponse) {
        this.configuration = configuration
        invalidateOptionsMenu()

        jobField.setJob(configuration.job)
        // Disabling the field is what keeps the job unchanged when canChangeJob is false;
        // changeJob itself does not check the flag.
        findViewById<View>(R.id.editEmployeeJob).isEnabled = configuration.canChangeJob
        findViewById<TextView>(R.id.editEmployeeCompany).text = configuration.company.name
        findViewById<View>(R.id.editEmployeeChangeCompany).visibility =
            if (configuration.canChangeCompany) View.VISIBLE else View.GONE
        findViewById<View>(R.id.editEmployeeDeleteProfile).visibility =
            if (configuration.canDeleteProfile) View.VISIBLE else View.GONE

        // setText replaces whatever the user typed, so each successful load discards unsaved text.
        descriptionField.setText(configuration.description)
        descriptionField.isEnabled = configuration.canChangeDescription
    }

    private fun saveDescription() {
        // The text is sent untrimmed, and an emptied field is sent as well rather than rejected.
        val description = descriptionField.text?.toString().orEmpty()
        // Each tap starts a new request and observer; success leaves at once, while an error hides
        // progress and keeps the screen open for a retry.
        ProfileRepository().updateProfileDescription(profileId, description).observe(this) { resource ->
            when (resource) {
                is LoadingState -> showProgress(true)
                is SuccessResource<*> -> finishWithChanges()
                is ErrorState -> {
                    showProgress(false)
                    val message = if (resource.exception is ConnectionException) R.string.popup_text_network_error else R.string.popup_text_generic_error
                    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
                }
                else -> showProgress(false)
            }
        }
    }

    /**
     * The picked job is given to the profile by the change-job dialog; a failed or cancelled change
     * shows the current job again.
     */
    private fun changeJob(job: Job) {
        val dialog = ChangeJobDialogFragment.newInstance(profileId, job.id)
        dialog.listener = object : ChangeJobDialogFragment.Listener {
            override fun onSuccess() = finishWithChanges()
            // Unlike onCancel, this dismisses the dialog here before restoring the job.
            override fun onError() {
                dialog.dismiss()
                // setJob restores both the text and the selection without notifying the listener,
                // so no new dialog opens.
                jobField.setJob(configuration?.job)
            }
            override fun onCancel() = jobField.setJob(configuration?.job)
        }
        dialog.show(supportFragmentManager, "changeJob")
    }

    private fun launchPlacePicker() {
        // Restricted to establishments because the picked place becomes the company.
        val intent = PlaceAutocomplete.IntentBuilder(PlaceAutocomplete.MODE_OVERLAY)
            .setFilter(
                AutocompleteFilter.Builder()
                    .setTypeFilter(Place.TYPE_ESTABLISHMENT)
                    .build()
            )
            .build(this)
        startActivityForResult(intent, REQUEST_PLACE)
    }

    /**
     * The picked place becomes the new company, a deleted profile ends the screen; a cancelled pick
     * or deletion changes nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_PLACE && resultCode == Activity.RESULT_OK) {
            PlaceAutocomplete.getPlace(this, data)?.let { place ->
                findViewById<TextView>(R.id.editEmployeeCompany).text = place.name
                // Only the place id is sent; the label above already shows the place name while
                // the request runs, and the outcome arrives through the result observer set up in
                // onCreate.
                leaveCompanyViewModel.leaveCompany2(place.id)
            }
        }
        // Checked separately from the place case; a deletion counts only when
        // DeleteProfileActivity returns RESULT_OK.
        if (requestCode == REQUEST_DELETE && resultCode == Activity.RESULT_OK) finishWithChanges()
    }

    /**
     * Used only for the configuration load: without a configuration there is nothing to edit, so
     * the screen closes.
     */
    private fun showErrorAndFinish(error: Exception) {
        val message = if (error is ConnectionException) R.string.popup_text_network_error else R.string.popup_text_generic_error
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
        finish()
    }

    /**
     * One indicator serves the load, the description save and the leave-company request.
     */
    private fun showProgress(show: Boolean) {
        findViewById<View>(R.id.editEmployeeProgress).visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * The single exit for every successful change to job, description, company or profile.
     */
    private fun finishWithChanges() {
        setResult(Activity.RESULT_OK)
        finish()
    }
}
