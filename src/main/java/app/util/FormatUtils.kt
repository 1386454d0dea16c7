/*
 * Turns byte counts into short base-1024 size strings with a unit letter, and second counts into
 * zero-padded hours:minutes:seconds text.
 */
package app.util

import java.text.DecimalFormat
import java.util.Locale
import kotlin.math.ln
import kotlin.math.pow

object FormatUtils {

    @JvmStatic
    fun formatFileSize(bytes: Long): String =
        if (bytes <= 0) "0 B" else
            if (bytes < 1024) {
                "$bytes B"
            } else {
                // The truncated base-1024 logarithm picks the unit: 1536 bytes gives about 1.06,
                // so magnitude 1, letter 'K', scale 1024 and "1.5 KB". Values under 1024 never
                // reach this line, so the index is at least 0.
                val magnitude = (ln(bytes.toDouble()) / ln(1024.0)).toInt()
                val unit = "KMGTPE"[magnitude - 1]

                val scale = 1024.0.pow(magnitude)
                DecimalFormat("###.##").format(bytes / scale) + " " + unit + "B"

            }

    @JvmStatic
    fun formatDuration(
        videoLengthInSeconds: Long,
        locale: Locale = Locale.getDefault()
    ): String {
        // Hours are not capped at 24, so 90061 seconds gives "25:01:01".
        val hh: Long = videoLengthInSeconds / 3600
        val mm: Long = (videoLengthInSeconds % 3600) / 60
        val ss: Long = videoLengthInSeconds % 60
        return java.lang.String.format(locale, "%02d:%02d:%02d", hh, mm, ss)
    }
}
