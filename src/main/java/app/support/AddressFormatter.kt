/*
 * Formats address and name text for display. A null city with a country of "Spain" gives "Spain",
 * two blank parts give "", and "  a   b " becomes "a b".
 */
package app.support

import com.welmelio.guudjob.android.models.UserAddress

/**
 * Text shown for addresses and names; blank parts are left out.
 */
object AddressFormatter {

    /**
     * City and country, comma separated.
     */
    @JvmStatic
    fun format(address: UserAddress): String =
        listOf(address.city, address.country)
            .filter { !it.isNullOrBlank() }
            .joinToString(", ")

    /**
     * Collapses runs of whitespace and trims the ends.
     */
    @JvmStatic
    fun format(text: String): String = text.trim().replace(Regex("\\s+"), " ")

    /**
     * A blank or null surname returns the name alone, so ("A", null) gives "A".
     */
    @JvmStatic
    fun createFullName(name: String, surname: String?): String =
        if (surname.isNullOrBlank()) name else "$name $surname"
}
