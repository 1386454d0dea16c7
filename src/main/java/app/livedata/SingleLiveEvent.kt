package app.livedata

import androidx.annotation.MainThread
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A LiveData for events: each value that is set is delivered to an observer only once.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    /**
     * Set when a value is posted and cleared by the first observer that receives it, so each value
     * is delivered at most once.
     */
    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Called before registering the wrapper. The wrapper then forwards only when pending is
        // still true.
        hasActiveObservers()

        // Observe the internal MutableLiveData
        super.observe(owner) { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        }
    }

    @MainThread
    override fun setValue(t: T?) {
        // The flag must be set before calling super so the value is marked pending by the time
        // observers receive it.
        pending.set(true)
        super.setValue(t)
    }

    private companion object
}
