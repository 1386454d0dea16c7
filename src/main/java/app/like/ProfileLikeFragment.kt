/*
 * Like fragment for profiles: it builds a ProfileLikePresenter, and newInstance stores id, count
 * and optional like id, leaving the group flag false.
 */
package app.like

class ProfileLikeFragment : BaseLikeFragment() {
    override fun newPresenter(
        id: String,
        count: Int,
        likeId: String?,
        group: Boolean
    ) = ProfileLikePresenter(id, count, likeId)

    companion object {
        fun newInstance(
            id: String,
            count: Int,
            likeId: String?
        ): BaseLikeFragment =
            ProfileLikeFragment().apply {
                arguments = BaseLikeFragment.newBundle(id, count, likeId)
            }
    }
}
