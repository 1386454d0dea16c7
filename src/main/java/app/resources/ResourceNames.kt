/*
 * Formats Android resource ids as readable names. getResourceName builds "@package:type/entry" and
 * leaves out the package part for ids in the app package 0x7F. getResourceNameOrId falls back to a
 * "#hex" id when the lookup throws, and getResourceName also returns that form when Resources is
 * null.
 */
package app.resources

import android.content.res.Resources

object ResourceNames {
    /**
     * For example, 0x7f0a0012 gives "#7f0a0012"; there is no zero padding, so small ids give
     * shorter strings.
     */
    private fun formatId(resourceId: Int) = "#${Integer.toHexString(resourceId)}"

    @JvmStatic
    @Throws(Resources.NotFoundException::class)
    fun getResourceName(r: Resources?, resourceId: Int): String = when (r) {
        null -> formatId(resourceId)
        else -> {
            val resourcePackageName =
                if (resourceId.packageId != 0x7F) r.getResourcePackageName(resourceId) else ""
            val packageSep = if (resourceId.packageId != 0x7F) ":" else ""
            val resourceTypeName = r.getResourceTypeName(resourceId)
            val resourceEntryName = r.getResourceEntryName(resourceId)
            "@$resourcePackageName$packageSep$resourceTypeName/$resourceEntryName"
        }
    }

    @JvmStatic
    fun getResourceNameOrId(r: Resources?, resourceId: Int): String = try {
        getResourceName(r, resourceId)
    } catch (exception: Resources.NotFoundException) {
        formatId(resourceId)
    }

    /**
     * The top byte of the id is the package: 0x7F010203 ushr 24 is 0x7F, which omits the package
     * prefix.
     */
    private val Int.packageId get() = (this ushr 24) and 0xFF
}
