/*
 * Shadow of the root check that answers with the static rooted flag; AppHost sets it to false
 * before each test, and a test may set it to true to act as a rooted phone.
 */
package com.guudjob.aconnect

import com.scottyab.rootbeer.RootBeer
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Host setup: the Robolectric device shares the build machine's file system and commands (its `su`
 * among them), which a root check would take for a rooted phone. The device is an ordinary phone
 * unless a test says otherwise.
 */
@Implements(RootBeer::class)
class ShadowRootBeer {
    @Implementation
    fun isRooted(): Boolean = rooted

    companion object {
        /**
         * Static, so its value lasts across tests in one JVM; this is why AppHost resets it.
         */
        @JvmStatic var rooted = false
    }
}
