package com.guudjob.aconnect

import android.os.Looper
import backend.Backend
import com.welmelio.guudjob.Guudjob
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The backend stand-in on loopback for one test, and a way to let its answers reach the main thread. */
class AppHost : ExternalResource() {
    lateinit var backend: Backend

    override fun before() {
        // Each test is a fresh start of the app on the device, but the JVM keeps the application
        // class's statics: point its instance at this test's application, as a new process would.
        Guudjob::class.java.getDeclaredField("instance").apply { isAccessible = true }
            .set(null, RuntimeEnvironment.getApplication())
        ShadowRootBeer.rooted = false
        backend = Backend().start()
    }

    override fun after() = backend.stop()

    /** Runs the main looper until [done] holds (answers arrive on network threads), or fails after 10 s. */
    fun settleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for the app" }
            Thread.sleep(20)
        }
    }
}
