/*
 * Picks the unit for a distance given in metres.
 */
package app.support

import java.util.Locale

/**
 * Distances under a kilometre are shown in metres, up to 100 km in kilometres with one decimal,
 * and anything farther as the given text.
 */
object DistanceFormatter {

    fun format(meters: Int, veryFarText: String): String = when {
        meters < 1000 -> "$meters m"
        // 1500 gives "1.5 km", and 99_999 gives "100.0 km" after rounding; the default locale
        // decides the decimal separator.
        meters < 100_000 -> String.format(Locale.getDefault(), "%.1f km", meters / 1000.0)
        else -> veryFarText
    }
}
