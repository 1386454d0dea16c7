/*
 * Base screen showing a section header and a clickable summary text above a child search fragment.
 * Subclasses supply the title, the summary text and the child. Optional coordinates read from
 * arguments go to both the presenter and the child. The child reports result counts here, which
 * the presenter turns into a ResultCountState, and becoming visible resets it to EmptyState.
 * updateQuery stores text on the presenter and searches in the child; clicking the summary submits
 * the stored query to showQuery. Child views are looked up through a cache that is cleared when
 * the view is destroyed.
 */
package search.summary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.extensions.toSpanned
import app.resources3.ResourceIds
import com.guudjob.aconnect.R
import com.welmelio.guudjob.userinterface.views.SectionHeaderView
import globalsearch.SearchFragment
import ui.presenter.PresenterFragment

abstract class SearchSummaryFragment<T>: PresenterFragment(), SearchSummaryView, SearchFragment.ResultCountListener {
	companion object {
		/**
		 * Coordinates are written only as a pair. If either is null, neither is stored, so both
		 * later read back as null; for example, (52.1, null) gives an empty bundle.
		 */
		fun createArguments(latitude: Double?, longitude: Double?): Bundle {
			val bundle = Bundle()
			if (latitude!=null && longitude!=null) {
				bundle.putDouble("latitude", latitude)
				bundle.putDouble("longitude", longitude)
			}
			return bundle
		}
	}

	/**
	 * With no arguments or a missing key this is null.
	 */
	private val latitude by lazy {
		arguments?.takeIf { it.containsKey("latitude") }?.getDouble("latitude")
	}
	private val longitude by lazy {
		arguments?.takeIf { it.containsKey("longitude") }?.getDouble("longitude")
	}

	private var viewCache = mutableMapOf<Int, View>()

	private fun addSearchFragment() {
		// Skips the transaction when the child already exists, for example after recreation
		// restored it; the existing child reports to this fragment again.
		if (findSearchFragment()==null)
			// The new child is tagged so that findSearchFragment can locate it later. Because
			// commit runs asynchronously, the child may not be found straight away.
			childFragmentManager.beginTransaction()
					.replace(R.id.fragmentContainer, createSearchFragment(latitude, longitude), "searchFragment")
					.commit()
		else
			findSearchFragment()?.setListener(this)
	}

	private fun findSearchFragment() = childFragmentManager.findFragmentByTag("searchFragment") as? SearchFragment<*>
	/**
	 * Narrows the base presenter to the type that createPresenter below returns.
	 */
	override fun getPresenter() = super.getPresenter() as SearchSummaryPresenter

	protected open fun onBeforeSearch() {
	}

	protected abstract fun getHeaderTitle(): String
	/**
	 * Stores the query for a later submit and searches at once. With no child attached yet, only
	 * the stored query changes.
	 */
	fun updateQuery(value: String?) {
		getPresenter().setQuery(value)
		findSearchFragment()?.search(value)
	}

	/**
	 * Each time the fragment becomes visible, the presenter returns to EmptyState and drops any
	 * shown count.
	 */
	override fun onVisible() {
		getPresenter().resetState()
	}

	override fun setHeaderVisible(visible: Boolean) {
		(getCachedView(ResourceIds.searchSummaryText) as TextView).visibility = if (visible) View.VISIBLE else View.GONE
	}

	/**
	 * Counts from the child become a ResultCountState on the presenter.
	 */
	override fun onResultCountChanged(count: Int) {
		getPresenter().showResultCount(count)
	}

	override fun clearViews() {
		viewCache.clear()
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		val view = inflater.inflate(R.layout.fragment_search_summary, container, false)
		return view
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// The child's listener is removed before the views go, so no counts arrive while they are
		// missing. addSearchFragment sets it again when a view is next created.
		findSearchFragment()?.setListener(null)
		clearViews()
	}

	override fun onPause() {
		super.onPause()
		(getCachedView(ResourceIds.searchSummaryText) as TextView).setOnClickListener(null)
	}

	/**
	 * Clicks on the summary are accepted only while resumed, because onPause removes this
	 * listener.
	 */
	override fun onResume() {
		super.onResume()
		(getCachedView(ResourceIds.searchSummaryText) as TextView).setOnClickListener(::onSearchClick)
	}

	/**
	 * The child is attached first, then the header title and summary are filled from the subclass.
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		addSearchFragment()
		(getCachedView(ResourceIds.searchSummaryHeader) as SectionHeaderView).headerTitle = getHeaderTitle()
		(getCachedView(ResourceIds.searchSummaryText) as TextView).setText(getSummaryFormat().toSpanned())
	}

	// Looks a child view up once and keeps it until the views are cleared; null when there is no view yet.
	open fun getCachedView(i: Int): View? {
		val viewCache = viewCache
		// A lookup that finds nothing is not cached, so a later call tries findViewById again.
		val findViewById = viewCache[i] ?: view?.findViewById<View>(i)?.also { viewCache[i] = it }
		return findViewById
	}

	/**
	 * Lets subclasses act before the stored query is submitted.
	 */
	private fun onSearchClick(v: View) {
		onBeforeSearch()
		getPresenter().submitQuery()
	}

	/**
	 * The presenter gets the same lazily read coordinates that are passed to the child.
	 */
	override fun createPresenter() = SearchSummaryPresenter(latitude, longitude)

	protected abstract fun createSearchFragment(latitude: Double?, longitude: Double?): SearchFragment<T>
	protected abstract fun getSummaryFormat(): String
}
