/*
 * Hosts PeldaNexFragment for a user id and keeps the action bar title in step with the
 * configuration the fragment reports. The title starts empty and is filled by
 * onConfigurationChanged with a country and a job name formatted through a string template. The
 * fragment is found by tag and added once; the activity listens to it only while resumed,
 * registering in onResume and unregistering in onPause. Callers launch it with start from a
 * fragment or build an intent with createIntent, which defaults to the session's current user.
 */
package com.welmelio.guudjob.userinterface.ranking.rated

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.PeldaNexConfiguration
import peldanex.PeldaNexFragment
import org.jetbrains.anko.startActivity
import app.session.SessionManager

class PeldaNexActivity : AppCompatActivity(), PeldaNexFragment.ConfigurationListener {

    /**
     * A null country is passed as an empty string so the template still formats.
     */
    override fun onConfigurationChanged(configuration: PeldaNexConfiguration) {
        supportActionBar?.title = getString(
            R.string.job_ranking_action_bar_title_template,
            configuration.address.country ?: "",
            configuration.job.name
        )
    }

    /**
     * Throws on first access if the extra is missing; both start and createIntent put it.
     */
    private val userId by lazy { intent.getStringExtra(USER_ID_EXTRA)!! }
    private val peldaNexFragment get() = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) as? PeldaNexFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_job_ranking)
        setupToolbar()
        addPeldaNexFragment()
    }

    override fun onResume() {
        super.onResume()
        peldaNexFragment?.setConfigurationListener(this)
    }

    override fun onPause() {
        super.onPause()
        // Unregistered on pause so the fragment keeps no reference to this activity while it is
        // not resumed.
        peldaNexFragment?.setConfigurationListener(null)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Empty until the fragment reports its first configuration, so the activity label is not
        // shown in the meantime.
        supportActionBar?.title = ""
    }

    private fun addPeldaNexFragment() {
        // Returns when a fragment restored after recreation already exists under the tag, which
        // avoids adding a second one.
        if (peldaNexFragment != null) return
        supportFragmentManager.beginTransaction()
            .add(R.id.peldaNexFrameLayout, PeldaNexFragment.newInstance(userId, false), FRAGMENT_TAG)
            .commit()
    }

    companion object {
        private const val USER_ID_EXTRA = "userId"
        private const val FRAGMENT_TAG = "fragment"

        fun start(fragment: Fragment, userId: String) {
            fragment.activity?.startActivity<PeldaNexActivity>(USER_ID_EXTRA to userId)
        }

        /**
         * The default is evaluated only when no userId is passed, reading the current user id from
         * SessionManager with the given context.
         */
        fun createIntent(context: Context, userId: String = SessionManager.getInstance().getCurrentUserId(context)): Intent {
            return Intent(context, PeldaNexActivity::class.java).apply {
                putExtra(USER_ID_EXTRA, userId)
            }
        }

    }

}
