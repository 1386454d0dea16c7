/*
 * Lets the user choose between the rater and rated kinds, saves the choice through its presenter,
 * and reports it with the profile id to the host listener. Touch and click handlers are attached
 * in onResume, and the click handlers are removed in onPause, so taps only act while the screen is
 * resumed. The profile id is kept in the arguments bundle.
 */
package userkind.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import app.resources3.ResourceIds
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.UserKind
import ui.presenter.PresenterFragment

class UserKindFragment : PresenterFragment() {

    companion object Factory {

        fun create(profileId: String?): UserKindFragment {
            val fragment = UserKindFragment()
            // Without a profile id no arguments bundle is set, and the lazy profileId then reads
            // null.
            profileId?.let { fragment.arguments = Bundle().apply { putString("profileId", profileId) } }
            return fragment
        }
    }

    interface UserKindListener {
        fun onKindSelected(kind: UserKind, profileId: String?)
        fun onClose()
    }

    /**
     * Read on first use, which is the first selection, not at construction.
     */
    private val profileId by lazy { arguments?.getString("profileId") }
    private var listener: UserKindListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_user_kind, container, false)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Only click handlers are cleared; the touch listeners attached in onResume stay in place.
        requireView().findViewById<ImageView>(ResourceIds.imgClose).setOnClickListener(null)
        requireView().findViewById<FrameLayout>(ResourceIds.frameRater).setOnClickListener(null)
        requireView().findViewById<FrameLayout>(ResourceIds.frameRated).setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        // Dim the option while it is pressed
        requireView().findViewById<FrameLayout>(ResourceIds.frameRater).setOnTouchListener { view, event ->
            view.alpha = if (event.action == MotionEvent.ACTION_DOWN) 0.5f else 1.0f
            // Returning false leaves the event unconsumed, so the click listener still fires. Any
            // action other than down, such as up, move or cancel, restores full opacity.
            false
        }
        requireView().findViewById<FrameLayout>(ResourceIds.frameRated).setOnTouchListener { view, event ->
            view.alpha = if (event.action == MotionEvent.ACTION_DOWN) 0.5f else 1.0f
            false
        }
        requireView().findViewById<ImageView>(ResourceIds.imgClose).setOnClickListener { _ ->
            listener?.onClose()
        }
        requireView().findViewById<FrameLayout>(ResourceIds.frameRater).setOnClickListener { _ ->
            selectUserKind(UserKind.RATER)
        }
        requireView().findViewById<FrameLayout>(ResourceIds.frameRated).setOnClickListener { _ ->
            selectUserKind(UserKind.RATED)
        }
    }

    private fun selectUserKind(kind: UserKind) {
        (presenter as UserKindPresenter).selectKind(kind)
        listener?.onKindSelected(kind, profileId)
    }

    override fun createPresenter(): UserKindPresenter {
        return UserKindPresenter()
    }

    /**
     * While this is null, a selection is still saved but nobody is notified.
     */
    fun setListener(listener: UserKindListener?) {
        this.listener = listener
    }
}
