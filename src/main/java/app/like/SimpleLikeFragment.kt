/*
 * Like fragment that builds a SimpleLikePresenter. newInstance stores id, count and optional like
 * id, leaving the group flag false.
 */
package app.like

class SimpleLikeFragment : BaseLikeFragment() {
    override fun newPresenter(
        id: String,
        count: Int,
        likeId: String?,
        group: Boolean
    ) = SimpleLikePresenter(id, count, likeId)

    companion object {
        fun newInstance(
            id: String,
            count: Int,
            likeId: String?
        ): BaseLikeFragment =
            SimpleLikeFragment().apply {
                arguments = BaseLikeFragment.newBundle(id, count, likeId)
            }
    }
}
