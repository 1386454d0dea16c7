/*
 * Lets a search list create a fresh search task for each query text and optional coordinates.
 */
package app.search

/**
 * Builds the search task a search list runs for each query.
 */
interface SearchFactory<T> {

    fun create(text: String?, latitude: Double?, longitude: Double?): SearchTask<T>
}
