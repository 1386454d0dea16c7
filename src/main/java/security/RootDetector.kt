package security

import android.content.Context
import android.os.Build
import java.io.File

/**
 * Plain root checks: a su binary in the usual places, or a build signed with test keys.
 */
class RootDetector(context: Context) {

    fun isRooted(): Boolean = hasSuBinary() || hasTestKeys()

    private fun hasSuBinary(): Boolean = SU_PATHS.any { File(it).exists() }

    private fun hasTestKeys(): Boolean = Build.TAGS?.contains("test-keys") == true

    companion object {
        private val SU_PATHS = listOf(
            "/system/bin/su",
            "/system/xbin/su",
            "/sbin/su",
            "/system/su",
            "/system/bin/.ext/su",
            "/system/sd/xbin/su",
            "/data/local/su",
            "/data/local/bin/su",
            "/data/local/xbin/su",
            "/su/bin/su"
        )
    }
}
