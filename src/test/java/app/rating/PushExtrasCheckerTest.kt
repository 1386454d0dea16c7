/*
 * Checks PushExtrasChecker's key tests: resource_id marks a navigation push and channelId does
 * not; channelType marks a chat push even next to other keys; and mp_ keys are recognised only in
 * lower case.
 */
package app.rating

import android.os.Bundle
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The splash routes a launch by these checks: push navigation keys first, then chat keys, else the URI. */
@RunWith(RobolectricTestRunner::class)
class PushExtrasCheckerTest {
    private val checker = PushExtrasChecker()

    /**
     * Every key gets the value "1", since these checks depend only on which keys are present.
     */
    private fun bundleOf(vararg keys: String) = Bundle().apply { keys.forEach { putString(it, "1") } }

    @Test fun navigationAndChatKeysAreToldApart() {
        assertTrue(checker.hasNavigationExtras(bundleOf("resource_id")))
        assertFalse(checker.hasNavigationExtras(bundleOf("channelId")))
        assertTrue(checker.hasChatExtras(bundleOf("other", "channelType")))
        assertFalse(checker.hasChatExtras(bundleOf()))
    }

    @Test fun mixpanelKeysMatchOnTheCaseSensitivePrefix() {
        assertTrue(checker.hasMixpanelKeys(mapOf("mp_message" to "x")))
        // Upper-case MP_ next to an unrelated link_type key still does not count.
        assertFalse(checker.hasMixpanelKeys(mapOf("MP_message" to "x", "link_type" to "1")))
    }
}
