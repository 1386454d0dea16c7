package app.rating

import android.os.Bundle

internal class PushExtrasChecker {
    private fun isNavigationKey(key: String): Boolean {
        val navigationKeys =
            listOf("link_type", "resource_id", "geofence_id")
        return navigationKeys.contains(key)
    }

    private fun isMixpanelKey(key: String): Boolean {
        // Prefix match on the mp_ prefix; key case matters.
        return key.startsWith("mp_")
    }

    private fun isChatKey(key: String): Boolean {
        val chatKeys =
            listOf("messageId", "channelId", "channelType")
        return chatKeys.contains(key)
    }

    /**
     * Check if a push contains a deep link.
     *
     * @return true if the push contains a deep link. Otherwise, returns false.
     */
    fun hasNavigationExtras(extras: Bundle): Boolean =
        extras
            .keySet()
            .any {
                isNavigationKey(it)
            }

    /**
     * Check if a push contains mixpanel keys.
     *
     * @return true if the push contains mixpanel keys. Otherwise, returns false.
     */
    fun hasMixpanelKeys(data: Map<String, String>): Boolean =
        data
            .keys
            .any {
                isMixpanelKey(it)
            }

    /**
     * Empty extras yield false.
     */
    fun hasChatExtras(extras: Bundle): Boolean {
        return extras
            .keySet()
            .any {
                isChatKey(it)
            }
    }
}
