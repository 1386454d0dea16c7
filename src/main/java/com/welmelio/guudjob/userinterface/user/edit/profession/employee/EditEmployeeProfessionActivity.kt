package com.welmelio.guudjob.userinterface.user.edit.profession.employee

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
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
import app.resource.ResourceStatus
import app.response.GetEditProfileConfigurationResponse
import app.viewmodel.LeaveCompanyViewModel
import com.google.android.libraries.places.compat.AutocompleteFilter
import com.google.android.libraries.places.compat.Place
import com.google.android.libraries.places.compat.ui.PlaceAutocomplete
import com.google.android.material.textfield.TextInputEditText
import com.guudjob.aconnect.R
import com.welmelio.guudjob.userinterface.user.edit.profession.showSaveOutcome
import com.welmelio.guudjob.data.repository.ConnectionException

/**
 * Edits an employee profession as far as the backend allows it: the description, and the company,
 * which is changed by leaving the current one for the picked place. Any change ends the screen
 * with RESULT_OK.
 */
class EditEmployeeProfessionActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_PROFILE_ID = "profileId"
        private const val REQUEST_PLACE = 1

        fun startForResult(activity: AppCompatActivity, requestCode: Int, profileId: String) {
            activity.startActivityForResult(
                Intent(activity, EditEmployeeProfessionActivity::class.java).putExtra(EXTRA_PROFILE_ID, profileId),
                requestCode
            )
        }
    }

    private val profileId by lazy { intent.getStringExtra(EXTRA_PROFILE_ID)!! }

    private val leaveCompanyViewModel by lazy {
        ViewModelProvider(this).get(LeaveCompanyViewModel::class.java).apply {
            profileId = this@EditEmployeeProfessionActivity.profileId
        }
    }

    private var configuration: GetEditProfileConfigurationResponse? = null

    private val descriptionField: TextInputEditText
        get() = findViewById(R.id.editEmployeeDescription)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_employee_profession)
        setSupportActionBar(findViewById<Toolbar>(R.id.editEmployeeToolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        findViewById<View>(R.id.editEmployeeChangeCompany).setOnClickListener { launchPlacePicker() }

        leaveCompanyViewModel.result.observe(this) { resource ->
            resource ?: return@observe
            showProgress(resource.status == ResourceStatus.SENDING)
            showSaveOutcome(resource) { finishWithChanges() }
        }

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

    private fun showConfiguration(configuration: GetEditProfileConfigurationResponse) {
        this.configuration = configuration
        invalidateOptionsMenu()

        findViewById<TextView>(R.id.editEmployeeJob).text = configuration.job.name
        findViewById<TextView>(R.id.editEmployeeCompany).text = configuration.company.name
        findViewById<View>(R.id.editEmployeeChangeCompany).visibility =
            if (configuration.canChangeCompany) View.VISIBLE else View.GONE

        descriptionField.setText(configuration.description)
        descriptionField.isEnabled = configuration.canChangeDescription
    }

    private fun saveDescription() {
        val description = descriptionField.text?.toString().orEmpty()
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

    private fun launchPlacePicker() {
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
     * The picked place becomes the new company; a cancelled pick changes nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_PLACE && resultCode == Activity.RESULT_OK) {
            PlaceAutocomplete.getPlace(this, data)?.let { place ->
                findViewById<TextView>(R.id.editEmployeeCompany).text = place.name
                leaveCompanyViewModel.leaveCompany2(place.id)
            }
        }
    }

    private fun showErrorAndFinish(error: Exception) {
        val message = if (error is ConnectionException) R.string.popup_text_network_error else R.string.popup_text_generic_error
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
        finish()
    }

    private fun showProgress(show: Boolean) {
        findViewById<View>(R.id.editEmployeeProgress).visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun finishWithChanges() {
        setResult(Activity.RESULT_OK)
        finish()
    }
}
