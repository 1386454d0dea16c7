/*
 * Lets the user set the company on an employee profession by picking an establishment from Places
 * autocomplete, then submit it. The view model's stateLiveData holds a
 * Resource<EmployeeProfession>, and this activity both renders it and writes edits back into it.
 * The observer registered in onCreate sends every state to handleState, which updates the progress
 * bar, options menu and company text. Picker results and field taps replace the state with a
 * copied profession, so the screen redraws through that same observer. Save asks the view model to
 * submit, and on SEND_SUCCESS the activity returns RESULT_OK and finishes.
 */
package com.welmelio.guudjob.userinterface.user.edit.profession.toEmployee

import app.analytics.Analytics
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.resource.Resource
import app.resource.ResourceStatus
import com.google.android.libraries.places.compat.AutocompleteFilter
import com.google.android.libraries.places.compat.Place
import com.google.android.libraries.places.compat.ui.PlaceAutocomplete
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.architecture.viewModels.ToEmployeeProfessionViewModel
import com.welmelio.guudjob.android.models.Company
import com.welmelio.guudjob.android.models.EmployeeProfession
import kotlinx.android.synthetic.main.activity_to_employee_profession.*
import app.support.ActivityNavigator
import org.jetbrains.anko.longToast
import org.jetbrains.anko.startActivityForResult

class ToEmployeeProfessionActivity : AppCompatActivity() {
    companion object {
        fun start(activity: AppCompatActivity, requestCode: Int, profileId: String) {
            activity.startActivityForResult<ToEmployeeProfessionActivity>(requestCode,
                "profileId" to profileId)
        }
    }

    // Private

    private val profileId by lazy { intent.getStringExtra("profileId")!! }
    /**
     * The view model is created on first access and receives the profileId from the launching
     * intent; ViewModelProviders hands back the same instance after a configuration change, so the
     * id is simply assigned again.
     */
    private val viewModel: ToEmployeeProfessionViewModel by lazy {
        ViewModelProviders.of(this).get(ToEmployeeProfessionViewModel::class.java)
                .apply { profileId = this@ToEmployeeProfessionActivity.profileId }
    }

    /**
     * A missing company is reported by an exception and shown as a field error; every other save
     * outcome arrives later as a status through stateLiveData.
     */
    private fun save() {
        try {
            viewModel.submitEmployeeProfession()
        } catch (e: ToEmployeeProfessionViewModel.MissingCompanyException) {
            showMissingFieldError()
        }
    }

    /**
     * Acts only on RESULT_OK with a non-null place, and only when a state with data already
     * exists. It keeps the current status and swaps in a Company that carries just the place name
     * and place id, with the remaining fields null, false or zero.
     */
    private fun onPlaceResult(resultCode: Int, data: Intent?) {
        if (RESULT_OK == resultCode) {
            val place = PlaceAutocomplete.getPlace(this, data)
            if (null != place) {
                // Assigning the value triggers the observer, so handleState redraws the company
                // text from the new state.
                viewModel.stateLiveData.value?.let { resource ->
                    resource.data?.let { profession ->
                        viewModel.stateLiveData.value = resource.copy(data = 
                            profession.copy(
                                company = Company(
                                    null,
                                    place.name.toString(),
                                    null,
                                    null,
                                    null,
                                    false,
                                    0.0,
                                    0,
                                    place.id,
                                    null
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    private fun showMissingFieldError() {
        editCompanyForm.error = getString(R.string.missing_field_error)
    }

    /**
     * Status is handled first, so a SEND_SUCCESS finishes the activity even when data is also
     * present.
     */
    private fun handleState(resource: Resource<EmployeeProfession>) {
        showStatus(resource.status, resource.messageResId)

        with (resource) {
            data?.apply {
                showProfession(this)
            }
        }
    }

    private fun showProfession(profession: EmployeeProfession) {
        editCompany.setText(profession.company?.name)
        // Every rendered state clears the error, so a missing-company error only lasts until the
        // next state arrives.
        editCompanyForm.error = null
    }

    private fun showStatus(status: ResourceStatus, message: Int?) {
        // Makes onPrepareOptionsMenu run again so the accept action hides while SENDING and
        // reappears afterwards.
        invalidateOptionsMenu()
        progressBar.visibility =
                if (ResourceStatus.SENDING == status)
                    VISIBLE
                else
                    GONE
        // Loading and sending statuses show nothing beyond the progress bar; a failure with no
        // message of its own falls back to the generic error text, and any status not listed gets
        // the same toast.
        when (status) {
            ResourceStatus.SEND_SUCCESS -> {
                setResult(Activity.RESULT_OK)
                Analytics.getInstance().logEmployeeProfessionSaved()
                finish()
            }
            ResourceStatus.SEND_FAILURE ->
                longToast(message ?: R.string.popup_text_generic_error)
            ResourceStatus.SEND_CONNECTION_FAILURE ->
                longToast(R.string.popup_text_network_error)
            ResourceStatus.AUTHENTICATION_FAILURE ->
                ActivityNavigator.handleAuthenticationFailure(this)
            ResourceStatus.LOADING, ResourceStatus.LOAD_SUCCESS, ResourceStatus.SENDING -> Unit
            else -> longToast(message ?: R.string.popup_text_generic_error)
        }
    }

    /**
     * Request code 1 must match the branch in onActivityResult, or the picked place is ignored.
     */
    private fun launchPlacePicker() {
            val intent = PlaceAutocomplete.IntentBuilder(PlaceAutocomplete.MODE_OVERLAY)
                .setFilter(
                    AutocompleteFilter.Builder()
                        .setTypeFilter(Place.TYPE_ESTABLISHMENT)
                        .build()
                )
                .build(this)
            startActivityForResult(intent, 1)
    }

    // Public

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            1 -> onPlaceResult(resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_to_employee_profession)

        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }

        // Null emissions are skipped; each non-null resource goes to handleState.
        viewModel.stateLiveData.observe(this, Observer { resource -> resource?.apply(::handleState) })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.to_employee_profession, menu)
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

    override fun onPause() {
        super.onPause()

        // The click listener is only attached while resumed, so taps during pause are not handled;
        // onResume adds it again.
        editCompanyField.setOnClickListener(null)
        progressBar.visibility = GONE
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menu.findItem(R.id.action_accept)?.apply {
            val resource = viewModel.stateLiveData.value
            // With no state yet the status is null, so the accept action stays visible.
            isVisible = resource?.status != ResourceStatus.SENDING
        }

        return true
    }

    override fun onResume() {
        super.onResume()

        // The field toggles: with no company a tap opens the picker; with a company a tap sets it
        // to null, and the observer empties the text, so the next tap opens the picker.
        editCompanyField.setOnClickListener {
            if (null == viewModel.stateLiveData.value?.data?.company)
                launchPlacePicker()
            else
                viewModel.stateLiveData.value?.let { resource ->
                    resource.data?.let { profession ->
                        viewModel.stateLiveData.value = resource.copy(data = profession.copy(company = null))
                    }
                }
        }
    }
}
