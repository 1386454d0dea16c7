package app.avatar

/**
 * What an avatar view shows: the picture at pictureLink, over the first letter of name while the
 * picture is missing or loading.
 */
class AvatarItem(name: String?, pictureLink: String?) {
    /** Empty when there is no name (a notification without a sender); the view then shows no letter. */
    val name: String = name ?: ""
    val imageUrl: String? = pictureLink
}
