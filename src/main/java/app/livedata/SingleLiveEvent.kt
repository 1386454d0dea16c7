package app.livedata

import androidx.annotation.MainThread
import androidx.lifecycle.e0_2
import androidx.lifecycle.f0_2
import androidx.lifecycle.u_2
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A LiveData for events: each value that is set is delivered to an observer only once.
 */
class SingleLiveEvent<T> : e0_2<T>() {

    /**
     * Set when a value is posted and cleared by the first observer that receives it, so each value
     * is delivered at most once.
     */
    private val pending = AtomicBoolean(false)

    @MainThread
    override fun i(owner: u_2, observer: f0_2<in T>) {
        // Called before registering the wrapper. The wrapper then forwards only when pending is
        // still true.
        h()

        // Observe the internal MutableLiveData
        super.i(owner) { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        }
    }

    @MainThread
    override fun o(t: T) {
        // The flag must be set before calling super so the value is marked pending by the time
        // observers receive it.
        pending.set(true)
        super.o(t)
    }

    private companion object
}
