/*
 * Receives the count and liked flag that LikeState.apply pushes to the view.
 */
package app.like

interface LikeStateListener {
    fun updateLikeState(count: Int, liked: Boolean)
}
