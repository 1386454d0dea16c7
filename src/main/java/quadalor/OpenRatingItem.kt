/*
 * Immutable row for one rating; its data class equality drives the adapter's diffing.
 */
package quadalor

data class OpenRatingItem(
    val id: String,
    val raterName: String,
    val raterPicture: String?,
    val ratedName: String,
    val comment: String,
    val value: Double
)
