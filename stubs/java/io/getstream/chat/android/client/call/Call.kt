// Stand-in for the getstream chat SDK (stream-chat-android), which no registry serves: a plain in-memory
// stand-in for the members the app calls.
package io.getstream.chat.android.client.call

import io.getstream.chat.android.client.utils.Result

interface Call<T : Any> {
    fun execute(): Result<T>
    fun enqueue(callback: Callback<T>)
    fun enqueue()
    fun cancel()

    fun interface Callback<T : Any> {
        fun onResult(result: Result<T>)
    }
}

/** Runs the request in memory on the calling thread; a cancelled call no longer reports. */
internal class LocalCall<T : Any>(private val request: () -> T) : Call<T> {
    @Volatile private var cancelled = false

    override fun execute(): Result<T> = try {
        Result(request())
    } catch (e: Exception) {
        Result(io.getstream.chat.android.client.errors.ChatError(e.message, e))
    }

    /**
     * Runs and reports before returning, where the SDK's enqueue returns at once and reports
     * later.
     */
    override fun enqueue(callback: Call.Callback<T>) {
        val result = execute()
        if (!cancelled) callback.onResult(result)
    }

    override fun enqueue() {
        execute()
    }

    override fun cancel() {
        cancelled = true
    }
}
