/*
 * Hosts ShareProfileFragment for one profile id and finishes itself when the fragment calls
 * dismiss through the Dialog2 interface. Callers pass the id as an intent extra with start or
 * startForResult, and onCreate reads it when it adds the fragment. The fragment is looked up by
 * tag rather than kept in a field, so a fragment the system restores after recreation is reused.
 * The activity is set as the fragment's dialog only between onResume and onPause.
 */
package com.welmelio.guudjob.userinterface.profile.share

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.guudjob.aconnect.R
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult
import profile.share.ShareProfileFragment

class ShareProfileActivity : AppCompatActivity(), ShareProfileFragment.Dialog2 {

    companion object {
        private const val PROFILE_ID_EXTRA = "profileId"
        private const val SHARE_PROFILE_FRAGMENT_TAG = "shareProfileFragment"

        fun start(fragment: Fragment, profileId: String) {
            fragment.activity?.startActivity<ShareProfileActivity>(PROFILE_ID_EXTRA to profileId)
        }

        fun startForResult(activity: AppCompatActivity, profileId: String, requestCode: Int) {
            activity.startActivityForResult<ShareProfileActivity>(requestCode, PROFILE_ID_EXTRA to profileId)
        }
    }

    override fun dismiss() {
        finish()
    }

    /**
     * Looked up on each access, so it reflects whatever fragment the manager holds under the tag,
     * including one restored after recreation, and is null before the add.
     */
    private val shareProfileFragment get() = supportFragmentManager.findFragmentByTag(SHARE_PROFILE_FRAGMENT_TAG) as? ShareProfileFragment

    /**
     * Throws on first access if the extra is missing; both start methods put it.
     */
    private val profileId by lazy { intent.getStringExtra(PROFILE_ID_EXTRA)!! }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> {
            onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share_profile)
        setupToolbar()
        addShareProfileFragment()
    }

    override fun onPause() {
        super.onPause()
        // Cleared on pause, so the fragment keeps no reference to this activity outside the
        // resumed state; onResume sets it again.
        shareProfileFragment?.dialog = null
    }

    override fun onResume() {
        super.onResume()
        shareProfileFragment?.dialog = this
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar))

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun addShareProfileFragment() {
        // Skipped when a fragment with the tag already exists, for example after rotation, when
        // the manager restores it; adding again would stack a second copy.
        if (shareProfileFragment == null) {
            supportFragmentManager.beginTransaction().add(
                R.id.fragmentContainer, ShareProfileFragment.create(profileId), SHARE_PROFILE_FRAGMENT_TAG
            ).commit()
        }
    }

}
