/*
 * Base screen for a searchable list of results, with subclasses supplying the texts, adapter,
 * repository and search action. It builds a SearchPresenter from its arguments and gets progress
 * and results back through setProgressVisible and setResults. It then shows or hides the search
 * layout, empty view and prompt to match. A search runs only when isSearchEnabled is true;
 * otherwise a prompt is shown. An optional ResultCountListener hears result counts and when
 * progress starts.
 */
package globalsearch

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.extensions.toSpanned
import app.adapters.BaseCompanyAdapter
import app.adapter.CompanyClickListener
import com.guudjob.aconnect.R
import kotlinx.android.synthetic.main.fragment_search.*
import app.search.SearchFactory
import ui.presenter.PresenterFragment

abstract class SearchFragment<T> : PresenterFragment(), SearchView2<T>, CompanyClickListener<T> {

    companion object Arguments {
        /**
         * Coordinates are stored only as a pair: with latitude 1.0 and longitude null, neither key
         * is written, so both read back as null.
         */
        fun newArguments(latitude: Double?, longitude: Double?, query: String?, limited: Boolean): Bundle =
            Bundle().also {
                if (latitude != null && longitude != null) {
                    it.putDouble("latitude", latitude)
                    it.putDouble("longitude", longitude)
                }
                it.putBoolean("limited", limited)
                it.putString("initialQuery", query)
            }
    }

    /**
     * These lazy reads need arguments to be set, as newArguments builds them; otherwise !! throws
     * on first access.
     */
    protected val isLimited: Boolean by lazy { arguments!!.getBoolean("limited") }
    /**
     * as? Double turns a missing key into null.
     */
    private val latitude: Double? by lazy { arguments!!["latitude"] as? Double }

    private val longitude: Double? by lazy { arguments!!["longitude"] as? Double }
    private val initialQuery: String? by lazy { arguments!!.getString("initialQuery") }
    private val presenter4: SearchPresenter<*>
        get() = presenter as SearchPresenter<*>
    private val adapter2: BaseCompanyAdapter<T>
        get() = (recyclerView.adapter as BaseCompanyAdapter<T>)
    protected abstract val headerText: String
    protected abstract val buttonText: String
    protected abstract val emptyText: String
    protected abstract val isSearchEnabled: Boolean
    private var listener: ResultCountListener? = null

    protected abstract fun createAdapter(): BaseCompanyAdapter<T>
    protected abstract fun createRepository(): SearchFactory<T>
    protected abstract fun onSearchRequested()

    override fun showNetworkError() {
        super.showNetworkError()

        // Errors are shown as an empty result, so the empty view appears and listeners hear a
        // count of 0.
        setResults(emptyList())
    }

    override fun setResults(value: List<T>?) {
        // A null list is ignored and leaves the screen unchanged.
        value?.let(::showResults)
    }

    override fun setProgressVisible(visible: Boolean) {
        super.setProgressVisible(visible)

        // Starting progress hides both the results and the empty view. Stopping it shows only the
        // search layout again and leaves the empty view to showResults.
        if (visible) {
            listener?.onVisible()
            searchLayout.visibility = View.GONE
            emptyView.visibility = View.GONE
        } else {
            searchLayout.visibility = View.VISIBLE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any returned activity result triggers a refresh with the stored query, whatever its
        // codes. The refresh is skipped while a search is running.
        presenter4.refresh()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_search, container, false)

    override fun onPause() {
        super.onPause()

        // Clicks are detached while paused and reattached in onResume.
        adapter2.setClickListener(null)
        searchButton.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()

        adapter2.setClickListener(this)
        searchButton.setOnClickListener { onSearchRequested() }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = createAdapter()
        recyclerView.setHasFixedSize(true)
        emptyTextView.text = emptyText
        headerTextView.text = headerText.toSpanned()
        searchButton.text = buttonText
        // The button shows only where the list gives it a text.
        searchButton.visibility = if (buttonText.isEmpty()) View.GONE else View.VISIBLE

        // Runs after the adapter is attached, since results may be written into it.
        refreshState()
    }

    override fun showPermissionDenied() {
        super.showPermissionDenied()

        setResults(emptyList())
    }

    override fun showGenericError() {
        super.showGenericError()

        setResults(emptyList())
    }

    /**
     * The lazy argument properties are read here, so the presenter is built with the values from
     * newArguments.
     */
    override fun createPresenter(): SearchPresenter<T> = SearchPresenter(
        createRepository(),
        latitude,
        longitude,
        isLimited,
        initialQuery
    )

    fun setListener(listener: ResultCountListener?) {
        this.listener = listener
    }

    fun search(query: String?) {
        // The query is always stored, but it is fetched only when searching is enabled.
        presenter4.setQuery(query, isSearchEnabled)
    }

    private fun showResults(list: List<T>) {
        listener?.onResultCountChanged(list.size)

        // On an empty list the adapter keeps its previous items; they are only hidden.
        if (list.isEmpty()) {
            emptyView.visibility = View.VISIBLE
            searchLayout.visibility = View.GONE
        } else {
            emptyView.visibility = View.GONE
            searchLayout.visibility = View.VISIBLE
            adapter2.setItems(list)
        }
    }

    private fun refreshState() {
        // With search disabled, no fetch happens and the prompt replaces the list.
        if (isSearchEnabled) {
            searchPrompt.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
            presenter4.refresh()
        } else {
            searchPrompt.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
            emptyView.visibility = View.GONE
        }
    }

    interface ResultCountListener {
        fun onResultCountChanged(count: Int)
        fun onVisible()
    }
}
