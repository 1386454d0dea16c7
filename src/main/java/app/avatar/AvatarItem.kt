package app.avatar

/**
 * What an avatar view shows: the picture at pictureLink, over the first letter of name while the
 * picture is missing or loading.
 */
class AvatarItem(val name: String, pictureLink: String?) {
    val imageUrl: String? = pictureLink
}
