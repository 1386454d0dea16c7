/*
 * Hosts a Twitter search fragment under a toolbar whose search menu item is expanded as soon as
 * the menu is built. onCreate sets the layout and toolbar and adds the fragment, then
 * onCreateOptionsMenu wires the SearchView. Each submitted query is written into the fragment's
 * query property, and the fragment is looked up by its tag every time. Collapsing the search item
 * finishes the activity.
 */
package com.welmelio.guudjob.userinterface.globalsearch.twitter

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.guudjob.aconnect.R
import launcher.ActivityLauncher
import app.twitter.search.TwitterSearchFragment
import app.resources3.ResourceIds

class FullTwitterSearchActivity: AppCompatActivity() {
    companion object TwitterSearchLauncher {
        fun start(fragment: Fragment) {
           fragment.activity?.let {
               ActivityLauncher.startActivity(it, FullTwitterSearchActivity::class.java)
           }
        }
    }

    /**
     * Expansion is always allowed, while collapsing finishes the screen, and returning false keeps
     * the item from collapsing first.
     */
    private val expandListener = object: MenuItem.OnActionExpandListener {
        override fun onMenuItemActionExpand(item: MenuItem): Boolean { return true }
        override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
            finish()
            return false
        }
    }

    private val queryListener = object: SearchView.OnQueryTextListener {
        // Returning false leaves typing to the SearchView's default handling, so only a submit
        // starts a search.
        override fun onQueryTextChange(newText: String): Boolean = false

        override fun onQueryTextSubmit(query: String): Boolean {
            // If no fragment is found under the tag, the submit is still consumed but nothing is
            // searched.
            findSearchFragment()?.query = query
            return true
        }
    }

    /**
     * The tag must match the one used in addSearchFragment.
     */
    private fun findSearchFragment() = supportFragmentManager.findFragmentByTag("twitterSearchFragment") as? TwitterSearchFragment

    private fun configureSearchView(searchView: SearchView) {
        with(searchView) {
            queryHint = getString(R.string.full_twitter_search_hint)
            setOnQueryTextListener(queryListener)
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(ResourceIds.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun setupSearchMenu(item: MenuItem) {
        // The item is expanded before the listener is attached, so this first expansion does not
        // reach expandListener.
        item.expandActionView()
        item.setOnActionExpandListener(expandListener)

        // The cast throws if the menu's action view is not a SearchView.
        val searchView = item.actionView as SearchView
        configureSearchView(searchView)
    }

    private fun addSearchFragment() {
        // After recreation the fragment manager restores the fragment under the same tag, so
        // returning here keeps it from being replaced by a fresh one.
        if (findSearchFragment() != null) return

        supportFragmentManager.beginTransaction()
                .replace(R.id.fullTwitterSearchContainer,
                   TwitterSearchFragment.create(),
                   "twitterSearchFragment")
                .commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_full_twitter_search)

        setupToolbar()
        addSearchFragment()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.twitter_full_search, menu)
        menu.findItem(R.id.action_search)?.let { setupSearchMenu(it) }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // The toolbar's up arrow behaves like the back button.
            onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }
}
