package app.support

/**
 * Page title, description and image URL, each empty when not found.
 */
data class UrlMetadata (val title: String = "", val description: String = "", val imageUrl: String = "") {

    override fun toString(): String {
        return "URLMetadata(title=$title, description=$description, imageUrl=$imageUrl)"
    }
}
