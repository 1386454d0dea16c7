/*
 * Like fragment for comments: it builds a CommentLikePresenter, and newInstance stores id, count
 * and like id with the group flag left at false.
 */
package app.like

class CommentLikeFragment : BaseLikeFragment() {
    override fun newPresenter(
        id: String,
        count: Int,
        likeId: String?,
        group: Boolean
    ) = CommentLikePresenter(id, count, likeId)

    companion object {
        fun newInstance(
            id: String,
            count: Int,
            likeId: String?
        ): BaseLikeFragment =
            CommentLikeFragment().apply {
                arguments = newBundle(id, count, likeId)
            }
    }
}
