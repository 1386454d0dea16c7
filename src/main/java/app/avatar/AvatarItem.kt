package app.avatar

/**
 * What an avatar view shows: the picture at pictureLink, over the first letter of name while the
 * picture is missing or loading (no letter for a missing name, e.g. a notification without a sender).
 */
class AvatarItem(name: String?, pictureLink: String?) {
    val name: String = name.orEmpty()
    val imageUrl: String? = pictureLink
}
