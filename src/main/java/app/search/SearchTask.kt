package app.search

import app.errors.ErrorType

/**
 * One search request. Callbacks and the limit are set before execute, which runs search once.
 */
abstract class SearchTask<T>(
    protected val text: String?,
    protected val latitude: Double?,
    protected val longitude: Double?
) {
    protected var limited = false
    protected var callback: ((List<T>) -> Unit)? = null
    protected var errorCallback: ((ErrorType) -> Unit)? = null

    fun onSuccess(action: (List<T>) -> Unit): SearchTask<T> {
        callback = action
        return this
    }

    fun onError(action: (ErrorType) -> Unit): SearchTask<T> {
        errorCallback = action
        return this
    }

    fun limit() {
        limited = true
    }

    fun execute() {
        search()
    }

    protected abstract fun search()
}
