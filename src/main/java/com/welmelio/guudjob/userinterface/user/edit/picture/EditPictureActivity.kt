/*
 * Lets the user pick a picture, previews it and uploads it through ProfilePictureViewModel, whose
 * pictureState drives the whole UI. A chosen file path is written into that state with
 * loadSuccess, the save button calls uploadPicture, and handleState redraws progress, the save
 * button and the preview on every change before reacting to final statuses. Because the state
 * lives in the ViewModel, a chosen picture and an upload in progress survive recreation, and only
 * a fresh start opens the picker by itself.
 */
package com.welmelio.guudjob.userinterface.user.edit.picture

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import app.resource.Resource
import app.resource.ResourceStatus
import app.support.ActivityNavigator
import app.viewmodel.ProfilePictureViewModel
import com.bumptech.glide.Glide
import com.guudjob.aconnect.R
import com.welmelio.guudjob.userinterface.activities.ChoosePictureActivity
import java.io.File

/**
 * Picks a new profile picture and uploads it; a successful upload ends the screen with RESULT_OK.
 */
class EditPictureActivity : AppCompatActivity() {

    companion object {
        private const val REQUEST_CHOOSE_PICTURE = 1

        fun startForResult(activity: AppCompatActivity, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, EditPictureActivity::class.java), requestCode)
        }
    }

    /**
     * Scoped to this activity, so the state outlives configuration changes and onCreate simply
     * observes it again.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(ProfilePictureViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_picture)
        setSupportActionBar(findViewById<Toolbar>(R.id.editPictureToolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        findViewById<View>(R.id.editPictureChoose).setOnClickListener { choosePicture() }
        findViewById<View>(R.id.editPictureSave).setOnClickListener { viewModel.uploadPicture() }

        // Null values are skipped; every non-null state, including the current one delivered on
        // first observe, runs handleState.
        viewModel.pictureState.observe(this) { resource -> resource?.let(::handleState) }

        // The picture options open at once, since choosing a picture is what this screen is for.
        if (savedInstanceState == null) {
            choosePicture()
        }
    }

    /**
     * The toolbar's up arrow acts like back, so leaving this way sets no result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun choosePicture() {
        ChoosePictureActivity.showImageOptions(this, REQUEST_CHOOSE_PICTURE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an accepted pick that carries a path changes the state; a cancelled pick keeps
        // whatever was chosen before.
        if (requestCode == REQUEST_CHOOSE_PICTURE && resultCode == Activity.RESULT_OK) {
            // The path is merged into the current state through loadSuccess, which the observer
            // turns into a preview and an enabled save button.
            data?.getStringExtra("picture_absolute_path")?.let { path ->
                viewModel.pictureState.value = viewModel.pictureState.value?.loadSuccess(path)
            }
        }
    }

    private fun handleState(resource: Resource<String>) {
        // Recomputed on every state: SENDING with a path shows progress and disables save, and a
        // later SEND_FAILURE with the same path hides progress and enables save again for a retry.
        findViewById<View>(R.id.editPictureProgress).visibility =
            if (resource.status == ResourceStatus.SENDING) View.VISIBLE else View.GONE
        // Saving is offered only once a picture has been chosen and no upload is running.
        findViewById<View>(R.id.editPictureSave).isEnabled =
            resource.data != null && resource.status != ResourceStatus.SENDING

        // Reloaded on each state change, which also brings the preview back after recreation.
        resource.data?.let { path ->
            Glide.with(this).load(File(path)).into(findViewById<ImageView>(R.id.editPicturePreview))
        }

        when (resource.status) {
            ResourceStatus.SEND_SUCCESS -> {
                setResult(Activity.RESULT_OK)
                finish()
            }
            ResourceStatus.SEND_CONNECTION_FAILURE ->
                Toast.makeText(this, R.string.popup_text_network_error, Toast.LENGTH_LONG).show()
            // A message resource carried by the resource is preferred; otherwise the generic error
            // is shown.
            ResourceStatus.SEND_FAILURE, ResourceStatus.FORBIDDEN_FAILURE, ResourceStatus.USER_NO_LONGER_EXISTS_FAILURE ->
                Toast.makeText(this, resource.messageResId ?: R.string.popup_text_generic_error, Toast.LENGTH_LONG).show()
            ResourceStatus.USER_BLOCKED_FAILURE ->
                Toast.makeText(this, R.string.popup_text_user_blocked_error, Toast.LENGTH_LONG).show()
            // An expired session leaves for login without setting a result; loading and other
            // states fall to the empty branch.
            ResourceStatus.AUTHENTICATION_FAILURE -> ActivityNavigator.navigateToLogin(this)
            else -> {}
        }
    }
}
