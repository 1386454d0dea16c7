/*
 * Turns nullable avatar input into display values: a null name becomes an empty string, while a
 * null picture link stays null.
 */
package app.avatar

/**
 * What an avatar view shows: the picture at pictureLink, over the first letter of name while the
 * picture is missing or loading. A missing name (a notification without a sender) shows no letter.
 */
class AvatarItem(name: String?, pictureLink: String?) {
    val name: String = name.orEmpty()
    val imageUrl: String? = pictureLink
}
