/*
 * Hosts UserUrlRouterPresenter for one slug and passes the presenter's actions on to an optional
 * Listener. The slug travels in the arguments Bundle that newInstance writes and createPresenter
 * reads. Each notify method does nothing while no listener is set, so a result that arrives
 * earlier reaches nobody until the presenter replays it on a later attach.
 */
package user.routing

import android.os.Bundle
import android.view.View
import com.welmelio.guudjob.userinterface.common.presenter.BasePresenter
import com.welmelio.guudjob.userinterface.common.presenter.OldPresenterFragment

class UserUrlRouterFragment : OldPresenterFragment() {

    private var listener: Listener? = null
    val viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun createPresenter(): BasePresenter {
        // Both !! throw if the fragment was built without newInstance or if the slug is missing.
        val slug = arguments!!.getString(SLUG)!!
        return UserUrlRouterPresenter(slug)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun retry() {
        listener?.onRetry()
    }

    fun notifyForbidden() {
        listener?.onForbiddenFailure()
    }

    fun notifyNetworkFailure() {
        listener?.onNetworkFailure()
    }

    fun notifySuccess(userId: String?) {
        // Null ids are dropped silently.
        if (userId != null) {
            listener?.onSuccess(userId)
        }
    }

    companion object Factory {

        private const val SLUG = "slug"

        fun newInstance(slug: String): UserUrlRouterFragment {
            val arguments = Bundle()
            arguments.putString(SLUG, slug)
            return UserUrlRouterFragment().apply { this.arguments = arguments }
        }
    }

    interface Listener {

        fun onForbiddenFailure()

        fun onNetworkFailure()

        fun onRetry()

        fun onSuccess(userId: String)
    }
}
