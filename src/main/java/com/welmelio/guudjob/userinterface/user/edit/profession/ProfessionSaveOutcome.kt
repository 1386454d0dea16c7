/*
 * Shared by the create and edit profession screens, whose observers pass every new resource state
 * here after updating their own views.
 */
package com.welmelio.guudjob.userinterface.user.edit.profession

import android.app.Activity
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.resource.Resource
import app.resource.ResourceStatus
import app.support.ActivityNavigator
import com.guudjob.aconnect.R

/**
 * How the profession screens answer the outcome of a save: a success runs [onSaved] (by default the
 * screen ends with RESULT_OK), a failure is told in a toast (the server's message first), and an
 * expired session goes back to login. Other states change nothing here.
 */
fun AppCompatActivity.showSaveOutcome(
    resource: Resource<*>,
    onSaved: () -> Unit = {
        setResult(Activity.RESULT_OK)
        finish()
    }
) {
    // Only the send statuses and AUTHENTICATION_FAILURE act; states such as SENDING fall through,
    // so callers need not filter what they pass.
    when (resource.status) {
        ResourceStatus.SEND_SUCCESS -> onSaved()
        ResourceStatus.SEND_FAILURE ->
            Toast.makeText(this, resource.messageResId ?: R.string.popup_text_generic_error, Toast.LENGTH_LONG).show()
        ResourceStatus.SEND_CONNECTION_FAILURE ->
            Toast.makeText(this, R.string.popup_text_network_error, Toast.LENGTH_LONG).show()
        ResourceStatus.AUTHENTICATION_FAILURE -> ActivityNavigator.navigateToLogin(this)
        else -> {}
    }
}
