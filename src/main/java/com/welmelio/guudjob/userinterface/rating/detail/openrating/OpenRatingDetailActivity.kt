/*
 * Hosts the open rating detail fragment below a toolbar and passes it the "ratingId" intent extra.
 * onCreate sets the layout, then the toolbar, then adds the fragment. The fragment is found by its
 * tag, so no second copy is added when the fragment manager has already restored one. From
 * onResume to onPause the fragment holds this activity as its Dismissable, so its dismiss call
 * finishes the activity. The companion offers three ways to launch it with the same extra.
 */
package com.welmelio.guudjob.userinterface.rating.detail.openrating

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.guudjob.aconnect.R
import rating.detail.OpenRatingDetailFragment
import app.resources3.ResourceIds
import org.jetbrains.anko.internals.AnkoInternals

class OpenRatingDetailActivity : AppCompatActivity(), OpenRatingDetailFragment.Dismissable {

    /**
     * Caches findViewById results by id. getOrPut treats a stored null as missing, so an id that
     * found no view is looked up again on each call.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    /**
     * May be null, because createIntent accepts a null id.
     */
    private val ratingId by lazy {
        intent.getStringExtra("ratingId")
    }

    private fun findDetailFragment()
            = supportFragmentManager.findFragmentByTag("openRatingDetailFragment") as? OpenRatingDetailFragment

    private fun setupToolbar() {
        setSupportActionBar(findCachedView(ResourceIds.toolbar) as Toolbar?)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun addDetailFragment() {
        // Only adds the fragment if none carries this tag yet; otherwise a restored activity would
        // get a second fragment.
        if (findDetailFragment() == null) {
            supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.fragmentContainer, OpenRatingDetailFragment.newInstance(ratingId), "openRatingDetailFragment")
                    .commit()
        }
    }

    fun findCachedView(viewId: Int): View? {
        return viewCache.getOrPut(viewId) {
            findViewById(viewId)
        }
    }

    override fun dismiss() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_open_rating_detail)

        setupToolbar()
        addDetailFragment()
    }

    override fun onOptionsItemSelected(item: MenuItem)
            = if (item.itemId == android.R.id.home) {
        onBackPressed()
        true
    } else {
        super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Clears the reference while paused, so the fragment can't finish the activity while it is
        // in the background.
        findDetailFragment()?.setDialog(null)
    }

    override fun onResume() {
        super.onResume()
        findDetailFragment()?.setDialog(this)
    }

    companion object {

        fun start(context: Context, ratingId: String) {
            AnkoInternals.internalStartActivity(
                context,
                OpenRatingDetailActivity::class.java,
                arrayOf("ratingId" to ratingId)
            )
        }

        fun startFromFragment(fragment: Fragment, ratingId: String) {
            fragment.activity?.let { activity ->
                AnkoInternals.internalStartActivity(
                        activity,
                        OpenRatingDetailActivity::class.java,
                        arrayOf("ratingId" to ratingId)
                )
            }
        }

        /**
         * Unlike start, this only builds the intent, so callers can launch it themselves or wrap
         * it.
         */
        fun createIntent(context: Context, ratingId: String?): Intent {
            return Intent(context, OpenRatingDetailActivity::class.java)
                    .putExtra("ratingId", ratingId)
        }
    }
}
