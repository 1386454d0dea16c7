/*
 * Number formatting extension for Double, with a new formatter on each call.
 */
package app.support

import java.text.NumberFormat

/**
 * Formats with the default locale's separators, e.g. 3.5.format(2, 2) is "3.50" in English.
 */
fun Double.format(minFractionDigits: Int, maxFractionDigits: Int): String =
    NumberFormat.getNumberInstance().apply {
        minimumFractionDigits = minFractionDigits
        // Set after the minimum. A maximum below the minimum lowers the minimum too, so format(3,
        // 1) shows one digit.
        maximumFractionDigits = maxFractionDigits
    }.format(this)
