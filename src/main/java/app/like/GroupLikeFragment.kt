/*
 * Like fragment whose group flag reaches the presenter: newInstance writes it under "groupAck",
 * and BaseLikeFragment reads it back as priteNor and passes it to GroupLikePresenter.
 */
package app.like

class GroupLikeFragment : BaseLikeFragment() {
    override fun newPresenter(
        id: String, count: Int, likeId: String?, group: Boolean
    ) = GroupLikePresenter(id, count, likeId, group)

    companion object {
        fun newInstance(
            id: String,
            count: Int,
            likeId: String? = null,
            group: Boolean = false
        ): BaseLikeFragment = GroupLikeFragment().apply {
            arguments = newBundle(id, count, likeId, group)
        }
    }
}
