/*
 * Capitalises every word of a name for display.
 */
package text

import java.util.Locale

/**
 * Words split on single spaces only, so double spaces and other whitespace are kept as they are;
 * the device locale decides the case rules.
 */
object NameFormatter {

    /**
     * Each word lower case with its first letter upper case, e.g. "mARIA de la o" gives
     * "Maria De La O".
     */
    fun capitalizeFully(name: String): String =
        name.split(" ").joinToString(" ") { word ->
            word.lowercase(Locale.getDefault()).replaceFirstChar { it.titlecase(Locale.getDefault()) }
        }
}
