/*
 * Hosts a like control whose target id, start count, optional like id and group flag come from the
 * Bundle built by newBundle. Subclasses only choose the presenter in newPresenter, and
 * createPresenter hands the arguments over. A change from likeView asks the LikePresenter to run
 * its action. LikeState then pushes count and liked back through updateLikeState, and the control
 * stays disabled while progress is shown.
 */
package app.like

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.extensions.vibrate
import com.guudjob.aconnect.R
import com.welmelio.guudjob.userinterface.views.like.LikeView
import kotlinx.android.synthetic.main.fragment_like.*
import ui.presenter.Presenter
import ui.presenter.PresenterFragment

abstract class BaseLikeFragment : PresenterFragment(), LikeStateListener, LikeView.Listener {
    /**
     * Arguments are read on first use. requireArguments throws when none were set, and a missing
     * "id" fails on the !! check.
     */
    private val targetId by lazy { requireArguments().getString("id")!! }
    /**
     * Falls back to 0 when "count" was never written.
     */
    private val count by lazy { requireArguments().getInt("count") }
    /**
     * Null when newBundle got no like id, because the key is then never written.
     */
    private val likeId by lazy { requireArguments().getString("likeId") }
    private val priteNor by lazy { requireArguments().getBoolean("groupAck", false) }

    protected abstract fun newPresenter(
        id: String,
        count: Int,
        likeId: String?,
        group: Boolean
    ): Presenter

    override fun createPresenter() = newPresenter(targetId, count, likeId, priteNor)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_like, container, false)
    }

    /**
     * Starts the presenter's action for whichever like id it currently holds, not for the passed
     * state.
     */
    override fun onStateChanged(state: Boolean) {
        likePresenter.loadLikeStatus()
        vibrate(25)
    }

    override fun onResume() {
        super.onResume()
        // The listener is attached only between onResume and onPause, so likeView changes in other
        // phases never reach the presenter.
        likeView.setListener(this)
    }

    /**
     * Throws ClassCastException if newPresenter returned something other than a LikePresenter.
     */
    private val likePresenter: LikePresenter
        get() = presenter as LikePresenter

    override fun onPause() {
        super.onPause()
        likeView.setListener(null)
    }

    override fun updateLikeState(count: Int, liked: Boolean) {
        likeView.count = count
        likeView.isLiked = liked
    }

    override fun setProgressVisible(visible: Boolean) {
        super.setProgressVisible(visible)
        // While progress shows, likeView is disabled so no second tap starts a request.
        // LikeState.apply re-enables it by calling this with false.
        setLikeEnabled(!visible)
    }

    private fun setLikeEnabled(enabled: Boolean) {
        likeView.isEnabled = enabled
    }

    companion object {
        fun newBundle(
            id: String,
            count: Int,
            likeId: String? = null,
            group: Boolean = false
        ): Bundle {
            return Bundle().apply {
                putString("id", id)
                putInt("count", count)
                putBoolean("groupAck", group)
                // Leaving the key out makes getString return null later, which the presenter reads
                // as not liked.
                likeId?.let {
                    putString("likeId", it)
                }
            }
        }
    }
}
