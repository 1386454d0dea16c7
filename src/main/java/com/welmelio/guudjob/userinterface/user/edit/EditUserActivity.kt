/*
 * Runs the screen where the signed-in user edits their name, surname, phone, picture and a single
 * profession profile. All editable state lives in `stateLiveData` of `EditUserInfoViewModel`. Text
 * watchers write each edit back into that state, and the observer re-binds the views through
 * `handleUserState`. Saving goes through `saveUser`, which stores a callback that
 * `handleRequestStatus` runs once the status reaches `SEND_SUCCESS`. Click and text listeners are
 * attached in `onResume` and detached in `onPause`, and child screens that return `RESULT_OK`
 * trigger a reload.
 */
package com.welmelio.guudjob.userinterface.user.edit

import app.analytics.Analytics
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.TaskStackBuilder
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.architecture.viewModels.EditUserInfoViewModel
import com.welmelio.guudjob.android.models.EditUserInfo
import com.welmelio.guudjob.android.models.FreelanceProfession
import com.welmelio.guudjob.userinterface.user.detail.container.UserDetailActivity
import com.welmelio.guudjob.userinterface.user.edit.picture.EditPictureActivity
import com.welmelio.guudjob.userinterface.user.edit.profession.employee.CreateEmployeeProfessionActivity
import com.welmelio.guudjob.userinterface.user.edit.profession.employee.EditEmployeeProfessionActivity
import com.welmelio.guudjob.userinterface.user.edit.profession.freelance.CreateFreelanceProfessionActivity
import com.welmelio.guudjob.userinterface.user.edit.profession.freelance.EditFreelanceProfessionActivity
import dialogs.AlertDialogs
import app.extensions.bold
import app.extensions.italic
import app.extensions.setTextIfChanged
import app.extensions.toSpanned
import kotlinx.android.synthetic.main.activity_edit_user.*
import launcher.ActivityLauncher
import app.resource.Resource
import app.resource.ResourceStatus
import app.session.SessionManager
import app.support.ActivityNavigator
import app.extensions.hideKeyboard

class EditUserActivity : AppCompatActivity() {
    /**
     * Read from `SessionManager` on first access, which happens when the `viewModel` lazy block
     * first runs.
     */
    private val userId by lazy {
        SessionManager.getInstance().getUserId(this)
    }

    /**
     * Single slot holding what to do after a successful send; `saveUser` overwrites it, so only
     * the most recent save's action can run.
     */
    private var pendingAction: () -> Unit = {}

    /**
     * On each edit, copies the current data with the new first name and posts it through
     * `resource.loadSuccess`; does nothing while the state or its data is null. `setValue`
     * notifies the active observer, so `bindUserInfo` runs again after every change.
     */
    private val firstNameWatcher = object : TextWatcher {
        override fun afterTextChanged(text: Editable) {
            viewModel.stateLiveData.value?.let { resource ->
                resource.data?.let {
                    viewModel.stateLiveData.setValue(
                            resource.loadSuccess(it.copy(firstName = text.toString())))
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    /**
     * Same write-back as `firstNameWatcher`, but for the `surname` field.
     */
    private val surnameWatcher = object : TextWatcher {
        override fun afterTextChanged(text: Editable) {
            viewModel.stateLiveData.value?.let { resource ->
                resource.data?.let {
                    viewModel.stateLiveData.setValue(
                            resource.loadSuccess(it.copy(surname = text.toString())))
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    /**
     * Same write-back as `firstNameWatcher`, but for the `phone` field.
     */
    private val phoneWatcher = object : TextWatcher {
        override fun afterTextChanged(text: Editable) {
            viewModel.stateLiveData.value?.let { resource ->
                resource.data?.let {
                    viewModel.stateLiveData.setValue(
                            resource.loadSuccess(it.copy(phone = text.toString())))
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    /**
     * Scoped to this activity through `ViewModelProviders`, so the same instance survives
     * recreation; `userId` is assigned again each time this activity instance first touches it.
     */
    private val viewModel by lazy {
        val model =
                ViewModelProviders.of(this@EditUserActivity).get(EditUserInfoViewModel::class.java)
        model.userId = userId
        model
    }

    /**
     * Analytics instance, used only to track the two add-profile clicks in `onResume`.
     */
    private val repository by lazy { Analytics.getInstance() }

    /**
     * Status handling runs first (progress, menu, dialogs), then binding; data is bound whenever
     * present, even alongside a failure status.
     */
    private fun handleUserState(resource: Resource<EditUserInfo>) {
        handleRequestStatus(resource.status)
        resource.data?.let {
            bindUserInfo(it)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindUserInfo(user: EditUserInfo) {
        // A null or blank picture becomes an empty string, so the view always receives a string.
        user_image.setImageURI(if (user.picture.isNullOrBlank()) "" else user.picture!!)
        editUserFirstNameEditText.setTextIfChanged(user.firstName, firstNameWatcher)
        // Cleared on every bind, so a missing-name error disappears on the next state update, such
        // as the next keystroke.
        first_name_text_field_layout.error = null
        // Surname and phone are written only when non-null; a null value leaves whatever text the
        // field already holds.
        user.surname?.let {
            editUserSurnameEditText.setTextIfChanged(it, surnameWatcher)
        }
        user.phone?.let {
            editUserPhoneEditText.setTextIfChanged(it, phoneWatcher)
            phone_text_field_layout.error = null
        }


        // A profession profile counts as absent only when both `company` and `location` are null.
        if (user.company == null && user.location == null) {
            no_profession_profiles_layout.visibility = View.VISIBLE
            profile_layout.visibility = View.GONE
        } else {
            no_profession_profiles_layout.visibility = View.GONE
            profile_layout.visibility = View.VISIBLE

            // The second template argument falls back from company name to location city; for
            // example, a null company with a location in Lyon yields "Lyon".
            profession_info.text =
                    getString(
                            R.string.edit_user_profession_info_template,
                            user.job?.name?.bold(),
                            user.company?.name ?: user.location?.city
                    ).toSpanned()
            user.description.let {
                if (!it.isNullOrBlank()) {
                    profession_description.visibility = View.VISIBLE
                    // The description is italicised and wrapped in literal double quotes before
                    // conversion to a spanned string.
                    profession_description.text = "\"${it.italic()}\"".toSpanned()
                } else {
                    profession_description.visibility = View.GONE
                }
            }

            if (user.canDeleteProfile) {
                delete_profile_button.visibility = View.VISIBLE
            } else {
                // `INVISIBLE` keeps the button's space in the layout, unlike `GONE`.
                delete_profile_button.visibility = View.INVISIBLE
            }
        }

        // Applied outside the profile branch, so it holds whether or not a profession profile
        // exists.
        edit_fields_layout.visibility = if (user.canEditProfile) View.VISIBLE else View.GONE
    }

    private fun handleRequestStatus(status: ResourceStatus) {
        // Forces `onPrepareOptionsMenu` to run again so the accept item matches the new status.
        invalidateOptionsMenu()
        if (status
                        in listOf(
                                ResourceStatus.LOADING,
                                ResourceStatus.SENDING
                        )
        ) {
            progress_bar.visibility = View.VISIBLE
            data_layout.visibility = View.GONE
            add_picture_button.visibility = View.GONE
        } else {
            progress_bar.visibility = View.GONE
            data_layout.visibility = View.VISIBLE
            add_picture_button.visibility = View.VISIBLE
        }

        // Load failures leave nothing to edit, so both dialog buttons close the screen; the send
        // failures below only show an alert and keep the screen open for another try.
        if (status === ResourceStatus.LOAD_FAILURE) {
            AlertDialogs
                    .alert(
                            this,
                            R.string.popup_text_generic_error,
                            R.string.popup_title_generic_error
                    ) {
                        closeButton {
                            finish()
                        }
                        positiveButton(android.R.string.yes) {
                            finish()
                        }
                    }
                    .show()
        }
        if (status === ResourceStatus.LOAD_CONNECTION_FAILURE) {
            AlertDialogs
                    .alert(
                            this,
                            R.string.popup_text_network_error,
                            R.string.popup_title_network_error
                    ) {
                        closeButton {
                            finish()
                        }
                        positiveButton(android.R.string.yes) {
                            finish()
                        }
                    }
                    .show()
        }
        if (status === ResourceStatus.SEND_FAILURE) {
            AlertDialogs
                    .simpleAlert(this, R.string.popup_text_generic_error, R.string.popup_title_generic_error)
                    .show()
        }
        if (status === ResourceStatus.SEND_CONNECTION_FAILURE) {
            AlertDialogs
                    .simpleAlert(this, R.string.popup_text_network_error, R.string.popup_title_network_error)
                    .show()
        }
        // Authentication failures are handed to `ActivityNavigator` rather than shown here.
        if (status === ResourceStatus.AUTHENTICATION_FAILURE) {
            ActivityNavigator.handleAuthenticationFailure(this)
        }
        // Runs the stored action, then resets it so a later `SEND_SUCCESS` cannot repeat it.
        if (status === ResourceStatus.SEND_SUCCESS) {
            pendingAction()
            pendingAction = {}
        }
    }

    /**
     * Validation problems arrive as exceptions from `saveUserInfo` and are mapped to feedback
     * here. For example, `MissingNameException` puts an error on the first-name layout. Other
     * exceptions are not caught. `skipValidation` is `true` only on the delete path.
     */
    private fun saveUser(skipValidation: Boolean = false, action: () -> Unit = {}) {
        try {
            pendingAction = action
            viewModel.saveUserInfo(skipValidation)
        } catch (e: EditUserInfoViewModel.MissingPictureException) {
            showMissingPictureError()
        } catch (e: EditUserInfoViewModel.MissingNameException) {
            showMissingNameError()
        } catch (e: EditUserInfoViewModel.PhoneFormatException) {
            showPhoneFormatError()
        }
    }

    /**
     * For restricted users, hides the activation area and the edit-profile button and makes both
     * name fields read-only. A null key listener blocks typing, and disabling the field greys it
     * out. Runs once, from `onCreate`.
     */
    private fun lockRestrictedFields() {
        if (SessionManager.getInstance().isRestrictedUser(this)) {
            activated_user_div.visibility = View.GONE
            edit_profile_button.visibility = View.GONE
            editUserFirstNameEditText.run {
                keyListener = null
                isEnabled = false
            }
            editUserSurnameEditText.run {
                keyListener = null
                isEnabled = false
            }
        }
    }

    private fun showMissingNameError() {
        first_name_text_field_layout.error = getString(R.string.missing_field_error)
    }

    private fun showMissingPictureError() {
        Toast.makeText(this, R.string.edit_user_missing_picture_error, Toast.LENGTH_LONG).show()
    }

    private fun showPhoneFormatError() {
        phone_text_field_layout.error = getString(R.string.edit_user_phone_format_error)
    }

    /**
     * Request codes match those passed in `onResume`: 1 picture, 2 new freelance, 3 new employee,
     * 4 edit freelance, 5 edit employee; a cancelled child screen keeps the current state.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request codes used when opening the picture and profession screens
        if (resultCode == Activity.RESULT_OK && listOf(2, 3, 4, 5, 1).contains(requestCode)
        ) {
            viewModel.reload()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before `lockRestrictedFields` touches its views.
        setContentView(R.layout.activity_edit_user)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        lockRestrictedFields()
        // First access to `viewModel` here creates it; the observer is tied to this activity's
        // lifecycle.
        viewModel.stateLiveData.observe(this) { resource -> resource?.let(::handleUserState) }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The accept item's visibility is adjusted later, in `onPrepareOptionsMenu`.
        menuInflater.inflate(R.menu.edit_user, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                this.onBackPressed()
                true
            }
            // After a successful send, a changed job opens `PostEditionActivity` (when a profile
            // id exists) and finishes this screen. Otherwise `UserDetailActivity` is started
            // together with its parent stack.
            R.id.action_accept -> {
                hideKeyboard()
                saveUser {
                    if (viewModel.hasJobChanged()) {
                        viewModel.stateLiveData.value?.data?.profileId?.let {
                            PostEditionActivity.start(this, it)
                        }
                        finish()
                    } else {
                        TaskStackBuilder
                                .create(this)
                                .addNextIntentWithParentStack(UserDetailActivity.createIntent(this))
                                .startActivities()
                    }
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Detaches everything `onResume` attaches, so nothing fires while paused. Text watchers would
     * otherwise accumulate, because `addTextChangedListener` adds one more on each resume.
     */
    override fun onPause() {
        super.onPause()

        add_picture_button.setOnClickListener(null)

        editUserFirstNameEditText.removeTextChangedListener(firstNameWatcher)
        editUserSurnameEditText.removeTextChangedListener(surnameWatcher)
        editUserPhoneEditText.removeTextChangedListener(phoneWatcher)

        freelance_add_profile_button.setOnClickListener(null)
        company_add_profile_button.setOnClickListener(null)
        edit_profile_button.setOnClickListener(null)
        delete_profile_button.setOnClickListener(null)

        progress_bar.visibility = View.GONE
    }

    /**
     * Hides accept during `SENDING` or `LOADING` so a second submit cannot overlap; with no value
     * yet, the status is null and the item stays visible.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menu.findItem(R.id.action_accept)?.let {
            val statusesThatHideMenu = listOf(
                    ResourceStatus.SENDING,
                    ResourceStatus.LOADING
            )
            it.isVisible = viewModel.stateLiveData.value?.status !in statusesThatHideMenu
        }
        return true
    }

    override fun onResume() {
        super.onResume()

        // Request code 1, which `onActivityResult` answers with a reload.
        add_picture_button.setOnClickListener {
            EditPictureActivity.startForResult(this, 1)
        }

        editUserFirstNameEditText.addTextChangedListener(firstNameWatcher)
        editUserSurnameEditText.addTextChangedListener(surnameWatcher)
        editUserPhoneEditText.addTextChangedListener(phoneWatcher)

        // Tracks the click, then requires a non-null picture in current data; a null data object
        // also counts as missing. Saves first and opens the create screen (code 2) only after the
        // send succeeds.
        freelance_add_profile_button.setOnClickListener {
            repository.trackAddFreelanceProfile()
            if (viewModel.stateLiveData.value?.data?.picture == null) {
                Toast.makeText(this, R.string.edit_user_missing_picture_error, Toast.LENGTH_LONG).show()
            } else {
                saveUser {
                    CreateFreelanceProfessionActivity.startForResult(this, 2)
                }
            }
        }

        // Same flow as the freelance button, opening the employee screen with code 3.
        company_add_profile_button.setOnClickListener {
            repository.trackAddCompanyProfile()
            if (viewModel.stateLiveData.value?.data?.picture == null) {
                Toast.makeText(this, R.string.edit_user_missing_picture_error, Toast.LENGTH_LONG).show()
            } else {
                saveUser {
                    CreateEmployeeProfessionActivity.startForResult(this, 3)
                }
            }
        }

        // Does nothing while data is null. Uses the snapshot taken at click time. A null company
        // means a freelance profile, built from the current fields. Otherwise the employee screen
        // opens with `profileId`, which must be non-null here.
        edit_profile_button.setOnClickListener {
            viewModel.stateLiveData.value?.data?.let { editUserInfo ->
                saveUser {
                    if (editUserInfo.company == null) {
                        EditFreelanceProfessionActivity.startForResult(this,
                            4,
                            FreelanceProfession(
                                editUserInfo.description,
                                editUserInfo.job,
                                editUserInfo.location,
                                editUserInfo.profileId
                            )
                        )
                    } else {
                        EditEmployeeProfessionActivity.startForResult(this,
                            5,
                            editUserInfo.profileId!!
                        )
                    }
                }
            }
        }

        // Asks for confirmation. "Yes" saves without validation and, after that send succeeds,
        // deletes the profile. The extra button opens the link stored in resources through
        // `ACTION_VIEW`.
        delete_profile_button.setOnClickListener {
            AlertDialogs.customAlert(this) {
                title(R.string.edit_user_delete_profile_title)
                message(R.string.edit_user_delete_profile_message)
                positiveButton(android.R.string.yes) {
                    saveUser(
                        true, {
                            viewModel.deleteUserProfile()
                        }
                    )
                }
                negativeButton(android.R.string.no) {}
                    actionButton(R.string.edit_user_delete_profile_know_more_button) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(getString(R.string.edit_user_delete_profile_know_more_link))
                        )
                    )
                }
            }.show()
        }
    }

    /**
     * Entry points for starting this screen.
     */
    companion object {
        fun start(activity: Activity) {
            ActivityLauncher.startActivity(activity, EditUserActivity::class.java)
        }

        /**
         * Does nothing when the fragment is not attached to an activity.
         */
        fun startFromFragment(fragment: Fragment) {
            fragment.activity?.let {
                ActivityLauncher.startActivity(it, EditUserActivity::class.java)
            }
        }

        /**
         * Plain intent, for callers that build their own stack or flags.
         */
        fun createIntent(context: Context) = Intent(context, EditUserActivity::class.java)
    }
}
