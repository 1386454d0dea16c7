/*
 * Builds a FreelanceProfession draft inside CreateFreelanceProfessionViewModel from a job search
 * pick, a description and a picked place, then submits it. Every input goes through updateDraft,
 * which writes a changed copy back into professionState. The observer redraws the location label,
 * clears errors that no longer apply, toggles progress and the accept item, and passes the state
 * to showSaveOutcome. submitProfession reports a missing job or location by throwing, which save
 * turns into a field error. The draft survives recreation in the ViewModel and is copied back into
 * the text fields in onCreate.
 */
package com.welmelio.guudjob.userinterface.user.edit.profession.freelance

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
import com.google.android.libraries.places.compat.ui.PlaceAutocomplete
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.guudjob.aconnect.R
import com.welmelio.guudjob.userinterface.user.edit.profession.showSaveOutcome
import com.welmelio.guudjob.android.architecture.viewModels.CreateFreelanceProfessionViewModel
import com.welmelio.guudjob.android.models.FreelanceProfession
import com.welmelio.guudjob.android.models.UserAddress
import com.welmelio.guudjob.userinterface.user.edit.profession.JobSearchField

/**
 * Adds a freelance profession: a job, the place where it is offered and an optional description.
 * A save ends the screen with RESULT_OK.
 */
class CreateFreelanceProfessionActivity : AppCompatActivity() {

    companion object {
        private const val REQUEST_PLACE = 1

        fun startForResult(activity: AppCompatActivity, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, CreateFreelanceProfessionActivity::class.java), requestCode)
        }
    }

    /**
     * Activity-scoped, so the draft and a save in progress outlive recreation.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(CreateFreelanceProfessionViewModel::class.java) }

    private lateinit var jobField: JobSearchField

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_freelance_profession)
        setSupportActionBar(findViewById<Toolbar>(R.id.createFreelanceToolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // A null job, sent when the text is edited away from the pick, removes the job from the
        // draft.
        jobField = JobSearchField(findViewById<AutoCompleteTextView>(R.id.createFreelanceJob)) { job ->
            updateDraft { it.copy(job = job) }
        }
        // Runs before the description watcher is attached, so restoring the text is not written
        // back as a change; setJob does not notify the listener either.
        viewModel.professionState.value?.data?.let { profession ->
            jobField.setJob(profession.job)
            findViewById<TextInputEditText>(R.id.createFreelanceDescription).setText(profession.description)
        }
        findViewById<TextInputEditText>(R.id.createFreelanceDescription).doAfterTextChanged { text ->
            updateDraft { it.copy(description = text?.toString()) }
        }
        findViewById<View>(R.id.createFreelanceLocation).setOnClickListener { launchPlacePicker() }

        // The location label and field errors are drawn only here, from the observed state.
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
        } catch (e: CreateFreelanceProfessionViewModel.MissingJobException) {
            findViewById<TextInputLayout>(R.id.createFreelanceJobLayout).error = getString(R.string.missing_field_error)
        } catch (e: CreateFreelanceProfessionViewModel.MissingLocationException) {
            findViewById<TextView>(R.id.createFreelanceLocation).error = getString(R.string.missing_field_error)
        }
    }

    private fun launchPlacePicker() {
        // No type filter is set, so any kind of place can be picked; only its id, address and
        // coordinates are used.
        startActivityForResult(PlaceAutocomplete.IntentBuilder(PlaceAutocomplete.MODE_OVERLAY).build(this), REQUEST_PLACE)
    }

    /**
     * A cancelled or failed pick keeps the current location.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_PLACE && resultCode == Activity.RESULT_OK) {
            val place = PlaceAutocomplete.getPlace(this, data) ?: return
            updateDraft {
                // The address text stored as rawAddress is what the location label shows once the
                // observer runs.
                it.copy(
                    location = UserAddress().apply {
                        id = place.id
                        rawAddress = place.address.toString()
                        latitude = place.latLng.latitude
                        longitude = place.latLng.longitude
                    }
                )
            }
        }
    }

    /**
     * Does nothing while professionState or its draft is null. During SENDING only the data is
     * replaced and the status kept, so progress and the hidden accept item stay; in any other
     * state loadSuccess resets the status along with the new data.
     */
    private fun updateDraft(change: (FreelanceProfession) -> FreelanceProfession) {
        viewModel.professionState.value?.let { resource ->
            // A change is no new outcome of a save: a failed one is told once, and the form is loaded again.
            resource.data?.let { viewModel.professionState.value =
                if (resource.status == ResourceStatus.SENDING) resource.copy(data = change(it)) else resource.loadSuccess(change(it)) }
        }
    }

    private fun handleState(resource: Resource<FreelanceProfession>) {
        // Re-runs onPrepareOptionsMenu, so the accept item follows the SENDING status.
        invalidateOptionsMenu()
        findViewById<View>(R.id.createFreelanceProgress).visibility =
            if (resource.status == ResourceStatus.SENDING) View.VISIBLE else View.GONE

        // Errors are cleared only for fields that now have a value, while the location label
        // always mirrors the draft and is empty when no location is set.
        resource.data?.let { profession ->
            if (profession.job != null) findViewById<TextInputLayout>(R.id.createFreelanceJobLayout).error = null
            val location = findViewById<TextView>(R.id.createFreelanceLocation)
            location.text = profession.location?.rawAddress
            if (profession.location != null) location.error = null
        }

        // Runs on every state; non-final states such as SENDING change nothing there.
        showSaveOutcome(resource)
    }
}
