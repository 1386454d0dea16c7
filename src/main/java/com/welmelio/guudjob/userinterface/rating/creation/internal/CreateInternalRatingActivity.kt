/*
 * Hosts the fragment that creates a rating for one profile. launch puts the profile id and an
 * optional preselected rating into the intent; onCreate inflates the layout, sets up the toolbar
 * with an up arrow and adds the fragment once, under a fixed tag. The activity is the fragment's
 * dismiss listener only while resumed, and it finishes when the fragment reports a dismiss. The
 * toolbar's home button is handled as a back press.
 */
package com.welmelio.guudjob.userinterface.rating.creation.internal

import android.app.Activity
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.guudjob.aconnect.R
import app.support.RatingMapper
import app.resources3.ResourceIds
import app.rating5.CreateInternalRatingFragment
import org.jetbrains.anko.internals.AnkoInternals

class CreateInternalRatingActivity : AppCompatActivity(), CreateInternalRatingFragment.DismissListener {

    /**
     * Looked up by tag on every access instead of being stored, so after recreation it returns the
     * instance the fragment manager restored, or null before any transaction has run.
     */
    private val ratingFragment: CreateInternalRatingFragment?
        get() = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) as CreateInternalRatingFragment?

    private fun setupToolbar() {
        setSupportActionBar(findViewById<View>(ResourceIds.toolbar) as Toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun addRatingFragment() {
        // After recreation the restored fragment is found by tag, so this guard stops a second
        // instance from replacing it and dropping its state.
        if (ratingFragment == null) {
            // Throws if the activity was started without a profile id; launch always supplies one.
            val profileId = intent.getStringExtra(KEY_PROFILE_ID)!!
            // Defaults to 0 when the extra is absent, matching launch's default for
            // selectedRating.
            val preSelectedRating = intent.getIntExtra(KEY_SELECTED_RATING, 0)
            val selected = RatingMapper.getRateItem(preSelectedRating)
            val fragment = CreateInternalRatingFragment.newInstance(profileId, selected)
            // commit is asynchronous, so the tag lookup finds the fragment only once the
            // transaction has executed.
            supportFragmentManager.beginTransaction()
                    .replace(R.id.createInternalRatingFragmentContainer, fragment, FRAGMENT_TAG)
                    .commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_internal_rating)
        setupToolbar()
        addRatingFragment()
    }

    override fun onDismiss() {
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow enabled in setupToolbar arrives as android.R.id.home and is routed through
        // back handling rather than parent navigation.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        // Clearing the listener while paused means a dismiss reported in the background does not
        // reach finish, and the fragment is not left pointing at a paused activity.
        ratingFragment?.setDismissListener(null)
    }

    override fun onResume() {
        super.onResume()
        ratingFragment?.setDismissListener(this)
    }

    companion object Launcher {
        fun launch(activity: Activity, profileId: String, selectedRating: Int = 0) {
            // The pairs become intent extras under the file-private keys that addRatingFragment
            // reads back.
            AnkoInternals.internalStartActivity(activity, CreateInternalRatingActivity::class.java, arrayOf(KEY_PROFILE_ID to profileId, KEY_SELECTED_RATING to selectedRating))
        }

    }
}

private const val KEY_PROFILE_ID = "profileId"
private const val KEY_SELECTED_RATING = "selectedRating"
private const val FRAGMENT_TAG = "fragment"
