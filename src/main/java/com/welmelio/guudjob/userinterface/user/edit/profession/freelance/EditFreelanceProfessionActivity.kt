/*
 * Edits a freelance profession through the view model's saveResult LiveData, which holds both the
 * form's draft and the state of the save. Typing and place picks go through updateDraft, which
 * writes a changed copy of the draft back into saveResult. The observer, handleState, then redraws
 * the job and location, the progress bar and the accept item, and reports the outcome. Listeners
 * are attached in onResume and removed in onPause, so edits are taken only while the screen is in
 * front. The description field is filled only in onCreate, before its watcher exists.
 */
package com.welmelio.guudjob.userinterface.user.edit.profession.freelance

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import app.resource.Resource
import app.resource.ResourceStatus
import app.viewmodel.FreelanceProfessionEditViewModel
import com.google.android.libraries.places.compat.ui.PlaceAutocomplete
import com.google.android.material.textfield.TextInputEditText
import com.guudjob.aconnect.R
import com.welmelio.guudjob.userinterface.user.edit.profession.showSaveOutcome
import com.welmelio.guudjob.userinterface.user.edit.profession.toEmployee.ToEmployeeProfessionActivity
import com.welmelio.guudjob.android.models.FreelanceProfession
import com.welmelio.guudjob.android.models.UserAddress

/**
 * Edits the location and description of a freelance profession; the job cannot change here.
 * A save ends the screen with RESULT_OK.
 */
class EditFreelanceProfessionActivity : AppCompatActivity() {

    companion object {
        /**
         * Key shared by startForResult, which writes the profession, and the view model's
         * initializer, which reads it.
         */
        private const val EXTRA_PROFESSION = "profession"
        /**
         * Both request codes must differ, because onActivityResult tells the two results apart by
         * them alone.
         */
        private const val REQUEST_PLACE = 1
        private const val REQUEST_TO_EMPLOYEE = 2

        /**
         * The caller picks the request code and gets the result back in its own onActivityResult.
         */
        fun startForResult(activity: AppCompatActivity, requestCode: Int, profession: FreelanceProfession) {
            activity.startActivityForResult(
                Intent(activity, EditFreelanceProfessionActivity::class.java).putExtra(EXTRA_PROFESSION, profession),
                requestCode
            )
        }
    }

    /**
     * The original is set before saveResult is first read, which needs it.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(FreelanceProfessionEditViewModel::class.java).apply {
            // getParcelableExtra returns null when the extra is missing, so starting this screen
            // any way but startForResult throws here on first use.
            originalInfo = intent.getParcelableExtra(EXTRA_PROFESSION)!!
        }
    }

    /**
     * Looks the view up on every access, so it must only be used after setContentView.
     */
    private val descriptionField: TextInputEditText
        get() = findViewById(R.id.editFreelanceDescription)

    /**
     * Each edit copies the field's full text into the draft, so the draft always holds the whole
     * description and not a change.
     */
    private val descriptionWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            updateDraft { it.copy(description = s.toString()) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_freelance_profession)
        setSupportActionBar(findViewById<Toolbar>(R.id.editFreelanceToolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Null resources are skipped. Each new value calls handleState once.
        viewModel.saveResult.observe(this) { resource -> resource?.let(::handleState) }
        // Restores the draft description into the field. The watcher is not attached until
        // onResume, so this setText does not feed back into updateDraft.
        viewModel.saveResult.value?.data?.description?.let { descriptionField.setText(it) }
    }

    override fun onResume() {
        super.onResume()
        // Attached after onCreate has filled the field, so only the user's own edits reach the
        // draft.
        descriptionField.addTextChangedListener(descriptionWatcher)
        findViewById<View>(R.id.editFreelanceLocation).setOnClickListener { launchPlacePicker() }
        findViewById<View>(R.id.editFreelanceToEmployee).setOnClickListener {
            // Does nothing when the original profession has no profileId.
            viewModel.originalInfo.profileId?.let { ToEmployeeProfessionActivity.start(this, REQUEST_TO_EMPLOYEE, it) }
        }
    }

    override fun onPause() {
        super.onPause()
        descriptionField.removeTextChangedListener(descriptionWatcher)
        findViewById<View>(R.id.editFreelanceLocation).setOnClickListener(null)
        findViewById<View>(R.id.editFreelanceToEmployee).setOnClickListener(null)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.edit_profession, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Hides accept while a save is sending, so a second save cannot start. handleState
        // invalidates the menu on each new state, so this runs again then.
        menu.findItem(R.id.action_accept)?.isVisible = viewModel.saveResult.value?.status != ResourceStatus.SENDING
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Up behaves like back. No result is set here, so the caller gets the default
                // cancelled result.
                onBackPressed()
                true
            }
            R.id.action_accept -> {
                // The outcome arrives later through the saveResult observer, not through a return
                // value.
                viewModel.saveChanges()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun launchPlacePicker() {
        // The pick returns under REQUEST_PLACE to onActivityResult.
        startActivityForResult(PlaceAutocomplete.IntentBuilder(PlaceAutocomplete.MODE_OVERLAY).build(this), REQUEST_PLACE)
    }

    /**
     * A cancelled or failed pick keeps the current location. A profile turned into an employee
     * one is no longer freelance: the screen closes with RESULT_OK, so the account editor reloads.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_TO_EMPLOYEE && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
        if (requestCode == REQUEST_PLACE && resultCode == Activity.RESULT_OK) {
            val place = PlaceAutocomplete.getPlace(this, data) ?: return
            updateDraft {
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
     * Does nothing until saveResult holds a resource with data. Each write calls handleState
     * through the observer.
     */
    private fun updateDraft(change: (FreelanceProfession) -> FreelanceProfession) {
        viewModel.saveResult.value?.let { resource ->
            // A change is no new outcome of a save: a failed one is told once, and the form is loaded again.
            resource.data?.let { viewModel.saveResult.value =
                if (resource.status == ResourceStatus.SENDING) resource.copy(data = change(it)) else resource.loadSuccess(change(it)) }
        }
    }

    private fun handleState(resource: Resource<FreelanceProfession>) {
        // Makes onPrepareOptionsMenu run again, so the accept item follows the new status.
        invalidateOptionsMenu()
        findViewById<View>(R.id.editFreelanceProgress).visibility =
            if (resource.status == ResourceStatus.SENDING) View.VISIBLE else View.GONE

        // The description is not written here. Setting the field would fire the watcher, which
        // writes the draft and calls this method again.
        resource.data?.let { profession ->
            findViewById<TextView>(R.id.editFreelanceJob).text = profession.job?.name
            findViewById<TextView>(R.id.editFreelanceLocation).text = profession.location?.rawAddress
        }

        showSaveOutcome(resource)
    }
}
