package items

/**
 * The sponsor picture a sponsor view shows.
 */
class SponsorItem(val imageUrl: String?)
