/*
 * Maintains one dynamic launcher shortcut with id "myCompany" that opens the backend's
 * main_companies page for a company. refreshShortcut checks the current dynamic shortcuts. It
 * leaves an enabled one alone, re-enables a disabled one or builds a new one. disableShortcut
 * turns it off by id. ShortcutManager exists only from API 25, so callers must check the version,
 * as ShortcutUpdater does.
 */
package app.shortcut

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.net.Uri
import com.guudjob.aconnect.R

class DynamicShortcutHelper(private val context: Context) {
    private fun replaceDynamicShortcut(mainCompanyId: String) {
        val shortcutManager = context.getSystemService(ShortcutManager::class.java)
        val shortcut = createShortcutInfo(mainCompanyId)
        // The new shortcut is appended to the existing list and the whole set is written back, so
        // other dynamic shortcuts stay.
        shortcutManager.dynamicShortcuts = shortcutManager.dynamicShortcuts + shortcut
    }

    private fun buildMainCompanyIntent(mainCompanyId: String): Intent {
        val backendUrl = context.getString(R.string.backend_url)
        // Example: backend_url B and id 42 give B/main_companies/42.
        val url = "${backendUrl}/main_companies/$mainCompanyId"
        val uri = Uri.parse(url)

        return Intent(Intent.ACTION_VIEW, uri)
    }

    private fun createShortcutInfo(mainCompanyId: String): ShortcutInfo {
        return ShortcutInfo.Builder(context, "myCompany")
            .setShortLabel(context.getString(R.string.shortcut_my_company))
            .setIcon(Icon.createWithResource(context, R.mipmap.ic_shortcut_my_company))
            .setIntent(buildMainCompanyIntent(mainCompanyId))
            .build()
    }

    fun disableShortcut() {
        val shortcutManager = context.getSystemService(ShortcutManager::class.java)
        shortcutManager.disableShortcuts(listOf("myCompany"))
    }

    fun refreshShortcut(mainCompanyId: String) {
        val shortcutManager = context.getSystemService(ShortcutManager::class.java)
        val shortcuts = shortcutManager.dynamicShortcuts
        val containsActiveMyCompanyShortcut = shortcuts.any { shortcut ->
            shortcut.id == "myCompany" && shortcut.isEnabled
        }

        // An existing enabled shortcut is kept as is, so its intent keeps the company id it was
        // built with, even if mainCompanyId differs.
        if (containsActiveMyCompanyShortcut)
            return

        val containsMyCompanyShortcut = shortcuts.any { shortcut ->
            shortcut.id == "myCompany"
        }

        // A disabled shortcut is enabled again instead of being added a second time
        if (containsMyCompanyShortcut) {
            // The re-enabled shortcut keeps the intent it was built with.
            shortcutManager.enableShortcuts(listOf("myCompany"))
        } else {
            replaceDynamicShortcut(mainCompanyId)
        }
    }
}
