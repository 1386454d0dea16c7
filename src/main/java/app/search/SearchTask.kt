/*
 * Base for one search run. Callers chain onSuccess, onError and optionally limit, then call
 * execute, which runs the subclass's search straight away.
 */
package app.search

import app.errors.ErrorType

/**
 * One search for a text near an optional position. Nothing is sent until execute; the subclass's
 * search reports results through callback and failures through errorCallback.
 */
abstract class SearchTask<T>(
    protected val text: String?,
    protected val latitude: Double?,
    protected val longitude: Double?
) {

    protected var limited = false

    /**
     * Null until onSuccess sets it, so the subclass has to invoke it with a safe call.
     */
    protected var callback: ((List<T>) -> Unit)? = null

    protected var errorCallback: ((ErrorType) -> Unit)? = null

    protected abstract fun search()

    fun onSuccess(action: (List<T>) -> Unit): SearchTask<T> {
        callback = action
        return this
    }

    fun onError(action: (ErrorType) -> Unit): SearchTask<T> {
        errorCallback = action
        return this
    }

    /**
     * Asks the server for a shortened result list.
     */
    fun limit() {
        // Call this before execute, which starts the search at once.
        limited = true
    }

    fun execute() {
        search()
    }
}
