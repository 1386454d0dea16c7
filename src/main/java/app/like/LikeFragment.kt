package app.like

/**
 * Like button of a regular rating; the group argument is ignored.
 */
class LikeFragment : BaseLikeFragment() {
    override fun newPresenter(
        id: String,
        count: Int,
        likeId: String?,
        group: Boolean
    ) = RegularRatingLikePresenter(id, count, likeId)

    companion object Factory {
        fun create(
            id: String,
            count: Int,
            likeId: String?
        ): BaseLikeFragment =
            LikeFragment().apply {
                arguments = BaseLikeFragment.newBundle(id, count, likeId)
            }
    }
}
