/*
 * Turns the shortcut on or off from a company flag and id, and does nothing below API 25, where
 * ShortcutManager is unavailable.
 */
package app.shortcut

import android.content.Context
import android.os.Build
import com.welmelio.guudjob.Guudjob

class ShortcutUpdater(
    context: Context = Guudjob.getInstance(),
    private val dynamicShortcutHelper: DynamicShortcutHelper = DynamicShortcutHelper(context)
) {
    fun applyShortcut(mainCompanyWork: Boolean, mainCompanyId: String?) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1)
            return

        // Both a true flag and a non-null id are needed. A true flag with a null id still disables
        // the shortcut.
        if (mainCompanyWork && mainCompanyId != null) {
            dynamicShortcutHelper.refreshShortcut(mainCompanyId)
        } else {
            dynamicShortcutHelper.disableShortcut()
        }
    }
}
