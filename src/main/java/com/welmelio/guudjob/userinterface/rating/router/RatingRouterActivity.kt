/*
 * Base activity for the rating routers. It hosts the fragment from createFragment under the tag
 * "fragment" and reports rating, permission, network and generic errors, most of which end the
 * activity with a toast. The hosted fragment gets a rate view for this activity only while the
 * activity is resumed. Both the fragment and any error dialog are looked up by tag, so after
 * recreation they are found again and reconnected. When the error dialog invokes its listener, the
 * activity finishes.
 */
package com.welmelio.guudjob.userinterface.rating.router

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.guudjob.aconnect.R
import app.rating.HelpDialogFragment
import app.rating.HelpDialogFragment.ErrorDialogListener
import app.rating4.BaseRatingFragment
import app.rating4.WeakRateView

abstract class RatingRouterActivity : AppCompatActivity()
{
    /**
     * Created once per activity instance; it finishes this activity when the error dialog calls
     * it.
     */
    private val errorDialogListener: ErrorDialogListener by lazy {
        ErrorDialogListener { this@RatingRouterActivity.finish() }
    }

    /**
     * Looked up by tag on every access rather than cached, so it reflects the fragment manager
     * after recreation. It is null until the transaction from ensureFragment has run.
     */
    private val fragment: BaseRatingFragment?
        get() = supportFragmentManager.findFragmentByTag("fragment") as BaseRatingFragment?

    private val errorDialog: HelpDialogFragment?
        get() = supportFragmentManager.findFragmentByTag("errorDialog") as? HelpDialogFragment

    protected abstract fun openCreateScreen()

    protected abstract fun createFragment(): Fragment

    /**
     * Opens a fresh create screen and then closes this router, so Back does not return to it.
     */
    fun retry()
    {
        openCreateScreen()
        finish()
    }

    /**
     * For example, code 15 while an error dialog is already showing falls to the else branch, so
     * the user sees a toast and the activity finishes.
     */
    fun showRatingError(code: Int)
    {
        // Codes 15 and 16 get a dialog unless one is already shown; anything else ends with a toast.
        when
        {
            code == 15 && errorDialog == null ->
            {
                val res = R.string.error_cannot_acknowledge_again_title
                val res2 = R.string.error_cannot_acknowledge_again_message
                showErrorDialog(res, res2)
            }

            code == 16 && errorDialog == null ->
            {
                val res = R.string.error_no_acknowledgements_left_title
                val res2 = R.string.error_no_acknowledgements_left_message
                showErrorDialog(res, res2)
            }

            else ->
            {
                Toast.makeText(this, R.string.cannot_rate_error, Toast.LENGTH_LONG)
                        .show()
                finish()
            }
        }
    }

    fun showPermissionDeniedError()
    {
        Toast.makeText(this, R.string.error_permission_denied_to_view_resource,
                Toast.LENGTH_LONG)
                .show()
        finish()
    }

    fun showNetworkError()
    {
        Toast.makeText(this, R.string.popup_text_network_error, Toast.LENGTH_LONG)
                .show()
        finish()
    }

    fun showGenericError()
    {
        Toast.makeText(this, R.string.popup_text_generic_error, Toast.LENGTH_LONG)
                .show()
        finish()
    }

    /**
     * Adds a fragment only when none is tagged yet, so a fragment the manager restored after
     * recreation is kept rather than replaced.
     */
    private fun ensureFragment()
    {
        if (fragment == null)
        {
            supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.routerFragmentContainer, createFragment(), "fragment")
                    .commit()
        }
    }

    private fun showErrorDialog(titleResId: Int, messageResId: Int)
    {
        val dialogFragment = HelpDialogFragment
                .newInstance(getString(titleResId), getString(messageResId))
        dialogFragment.setErrorDialogListener(errorDialogListener)
        dialogFragment.show(supportFragmentManager, "errorDialog")
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_router)
        ensureFragment()

        // A dialog restored after recreation is reconnected to this instance's listener.
        errorDialog?.setErrorDialogListener(errorDialogListener)
    }

    override fun onDestroy()
    {
        super.onDestroy()
        // Clears the listener so the dialog no longer refers to this destroyed activity.
        errorDialog?.setErrorDialogListener(null)
    }

    override fun onPause()
    {
        super.onPause()
        fragment?.setRateView(null)
    }

    override fun onResume()
    {
        super.onResume()
        // Paired with onPause, so the fragment holds a rate view only while this activity is
        // resumed.
        fragment?.setRateView(WeakRateView(this))
    }

    private companion object
}
