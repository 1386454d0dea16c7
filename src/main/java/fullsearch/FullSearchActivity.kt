/*
 * Hosts a single full-search fragment inside a toolbar layout, reading the initial query and
 * search mode from the launching intent. Subclasses supply the concrete fragment through
 * createFragment, and the activity adds it once under the tag "fullSearchFragment". The fragment
 * reports dismissal through DismissListener, and the activity answers by finishing. The listener
 * is attached on resume and detached on pause, so only a foreground activity reacts to it.
 */
package fullsearch

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.guudjob.aconnect.R
import kotlinx.android.synthetic.main.activity_full_search.toolbar
import app.ui.usersearch.UserSearchFragment

abstract class FullSearchActivity<T>: AppCompatActivity(), FullSearchFragment.DismissListener {

    companion object {
        const val EXTRA_SEARCH_MODE = "searchMode"
        const val EXTRA_INITIAL_QUERY = "initialQuery"
    }

    private val initialQuery : String? by lazy { intent.getStringExtra(EXTRA_INITIAL_QUERY) }
    /**
     * An absent extra gives null, which falls back to GLOBAL.
     */
    private val searchMode : UserSearchFragment.SearchMode by lazy { intent.getSerializableExtra(EXTRA_SEARCH_MODE) as UserSearchFragment.SearchMode? ?: UserSearchFragment.SearchMode.GLOBAL }

    private fun createSearchFragment(query: String?) : FullSearchFragment<T> {
        return createFragment(query, searchMode).apply {
            setDismissListener(this@FullSearchActivity)
        }
    }

    private fun findSearchFragment() : FullSearchFragment<*>? {
        // The tag must match the one used in showSearchFragment, or lookups here and in
        // onPause/onResume find nothing.
        return supportFragmentManager.findFragmentByTag("fullSearchFragment") as? FullSearchFragment<*>
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun showSearchFragment(query : String?) {
        // After recreation the fragment manager restores the earlier fragment, so this check stops
        // a second copy being added on top of it. The restored fragment keeps the query it was
        // created with.
        if(findSearchFragment() == null) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.fragmentContainer, createSearchFragment(query), "fullSearchFragment")
                    .commit()
        }
    }

    protected abstract fun createFragment(query: String?, searchMode: UserSearchFragment.SearchMode) : FullSearchFragment<T>

    /**
     * Reached when the fragment's search action view collapses.
     */
    override fun dismiss() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_full_search)
        setupToolbar()

        showSearchFragment(initialQuery)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow is handled like a back press.
        return if(item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()

        // While paused the fragment has no listener, so a collapse at that time does not finish
        // the activity.
        findSearchFragment()?.setDismissListener(null)
    }

    override fun onResume() {
        super.onResume()

        // Re-attaching on every resume also covers a fragment restored after recreation, since its
        // dismissListener field starts out null in the new instance.
        findSearchFragment()?.setDismissListener(this)
    }

}
