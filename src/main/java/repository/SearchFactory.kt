package repository

import app.search.SearchTask

/**
 * Builds a new task for every search, so each query runs with its own callbacks.
 */
interface SearchFactory<T> {
    fun search(text: String?, latitude: Double?, longitude: Double?): SearchTask<T>
}
