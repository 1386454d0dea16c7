/*
 * Calls that the summary states and presenter make on the summary screen.
 */
package search.summary

interface SearchSummaryView {
	fun showQuery(query: String?)
	fun setHeaderVisible(visible: Boolean)
}
