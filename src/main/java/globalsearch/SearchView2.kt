/*
 * Receives result lists when a ResultsState is applied to a view.
 */
package globalsearch

interface SearchView2<T> {

    fun setResults(results: List<T>?)
}
