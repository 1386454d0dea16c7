/*
 * Hosts the account settings screen by observing the account view model's live data and turning
 * each state into UI. A loading state shows the overlay spinner. A success state hides the spinner
 * and adds the settings fragment. An error state shows a toast and closes the activity. The
 * fragment is added only when none with the settings tag is found, so repeated success states
 * don't stack fragments.
 */
package com.welmelio.guudjob.userinterface.setting

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import account.settings.AccountSettingsFragment
import account.settings.AccountSettingsViewModel
import app.data.repository.ErrorState
import app.data.repository.LoadingState
import app.data.repository.Resource
import app.data.repository.SuccessResource
import app.extensions.observe
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.AccountConfiguration
import com.welmelio.guudjob.data.repository.ConnectionException
import com.welmelio.guudjob.data.repository.UnknownDataException
import launcher.ActivityLauncher

/**
 * Activity which displays Settings Fragment.
 *
 */
class SettingsActivity : AppCompatActivity() {

    /**
     * Created lazily on first access in onCreate and scoped to this activity through
     * ViewModelProviders, so the same instance is returned after a configuration change.
     */
    private val viewModel: AccountSettingsViewModel by lazy {
        ViewModelProviders.of(this).get(AccountSettingsViewModel::class.java)
    }

    private fun findSettingsFragment(): AccountSettingsFragment? {
        // Returns null both when no fragment has the tag and when the tagged fragment is some
        // other type, so callers treat either case as not shown.
        val fragment = fragmentManager.findFragmentByTag(TAG_SETTINGS_FRAGMENT)
        return if (fragment is AccountSettingsFragment) fragment else null
    }

    /**
     * Maps one resource state to the screen; a state of any other type matches no branch and
     * changes nothing.
     */
    private fun handleState(state: Resource) {
        when (state) {
            is SuccessResource<*> -> {
                findViewById<ProgressBar>(R.id.loader_overlay).visibility = View.GONE
                // Expects the success payload to be an AccountConfiguration; a payload of another
                // type throws a ClassCastException here.
                val statusAccount = state.data as AccountConfiguration
                // Only the delete-account flag from the configuration is passed on to the
                // fragment.
                showSettingsFragment(statusAccount.canDeleteAccount)
            }
            is LoadingState -> {
                findViewById<ProgressBar>(R.id.loader_overlay).visibility = View.VISIBLE
            }
            is ErrorState -> {
                val exception = state.exception
                // Connection failures get the network message, and every other exception gets the
                // generic message.
                if (exception is ConnectionException) {
                    // Connection error
                    Toast.makeText(this, R.string.popup_text_network_error, Toast.LENGTH_LONG).show()
                } else if (exception is UnknownDataException) {
                    Toast.makeText(this, R.string.popup_text_generic_error, Toast.LENGTH_LONG).show()
                } else {
                    Toast.makeText(this, R.string.popup_text_generic_error, Toast.LENGTH_LONG).show()
                }
                // Every error closes the screen after the toast, so an empty settings page is
                // never left showing.
                finish()
            }
        }
    }

    private fun showSettingsFragment(canBeDeleteAccount: Boolean) {
        // A later success state, such as the last value being delivered again after re-creation,
        // finds the existing fragment and leaves it in place.
        if (findSettingsFragment() == null) {
            val fragment = AccountSettingsFragment.create(canBeDeleteAccount)
            val tag = TAG_SETTINGS_FRAGMENT
            fragmentManager.beginTransaction()
                .replace(R.id.settingsFragmentContainer, fragment, tag)
                .commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Observation follows this activity's lifecycle, and null values are skipped.
        viewModel.accountLive.observe(this) {
            it?.let { data ->
                handleState(data)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            // The toolbar's up arrow, enabled in onCreate, behaves exactly like the back button.
            item.itemId == android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        // Hides the overlay on every pause, whatever the current state is.
        findViewById<ProgressBar>(R.id.loader_overlay).visibility = View.GONE
    }

    companion object {
        private const val TAG_SETTINGS_FRAGMENT = "settingsFragment"

        /**
         * Opens the screen from a fragment's host activity and does nothing when the fragment has
         * no activity.
         */
        fun start(fragment: Fragment) {
            ActivityLauncher.launch(
                fragment.activity ?: return, SettingsActivity::class.java
            )
        }
    }
}
