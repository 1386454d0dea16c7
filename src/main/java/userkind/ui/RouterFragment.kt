/*
 * An empty routing screen that forwards its presenter's result to a host listener. The presenter
 * shows progress and starts a check when it is created, and the answer comes back through
 * showUserKind. Each error display also asks the host to refresh, so the host can retry.
 */
package userkind.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.guudjob.aconnect.R
import ui.presenter.PresenterFragment

class RouterFragment : PresenterFragment(), UserKindView {

    companion object Factory {

        fun create(): RouterFragment {
            return RouterFragment()
        }
    }

    /**
     * Null until setListener is called; any result or refresh request that arrives before then is
     * dropped.
     */
    private var listener: RouterListener? = null

    interface RouterListener {
        fun refresh()
        fun onKindChanged(shouldShow: Boolean, profileId: String?)
    }

    override fun showUserKind(shouldShow: Boolean, profileId: String?) {
        listener?.onKindChanged(shouldShow, profileId)
    }

    override fun showNetworkError() {
        // The base error display runs first, then the host is asked to refresh.
        super.showNetworkError()
        listener?.refresh()
    }

    override fun showPermissionDenied() {
        super.showPermissionDenied()
        listener?.refresh()
    }

    override fun showGenericError() {
        super.showGenericError()
        listener?.refresh()
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.router, container, false)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Creating this presenter immediately shows progress and starts the screen check.
     */
    override fun createPresenter(): RouterPresenter {
        return RouterPresenter()
    }

    fun setListener(listener: RouterListener?) {
        this.listener = listener
    }

}
