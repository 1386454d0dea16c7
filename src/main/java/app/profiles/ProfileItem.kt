/*
 * Holds one profile search result; data class equality compares all six fields.
 */
package app.profiles

data class ProfileItem(
    val userId: String,
    val name: String,
    val fullName: String,
    val picture: String?,
    val job: String,
    val rating: Double?
)
