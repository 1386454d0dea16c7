/*
 * Hosts the route presenter and turns the state calls it gets into Listener callbacks. The
 * presenter is built from the "slug" argument, so arguments must be set, usually through
 * newInstance, before the presenter is created.
 */
package profile.route

import android.os.Bundle
import com.welmelio.guudjob.userinterface.common.presenter.BasePresenter
import com.welmelio.guudjob.userinterface.common.presenter.OldPresenterFragment

class ProfileRouteFragment : OldPresenterFragment() {

    /**
     * While this is null, every show method and setUserId only store or skip, and nothing is
     * notified.
     */
    private var listener: Listener? = null
    private var userId: String? = null
    interface Listener {
        fun onLoading()
        fun onForbiddenFailure()
        fun onNetworkFailure()
        fun onSuccess(userId: String)
    }

    override fun createPresenter(): BasePresenter {
        // A missing bundle or a null slug throws here. newInstance(null) stores a null slug, so it
        // also ends up here.
        val slug = arguments?.getString("slug")
                ?: throw RuntimeException("Missing argument slug")
        return ProfileRoutePresenter(slug)

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun showForbiddenFailure() {
        listener?.onForbiddenFailure()
    }

    fun showNetworkFailure() {
        listener?.onNetworkFailure()
    }

    fun showLoading() {
        listener?.onLoading()
    }


    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * The listener hears only a non-null id, and it hears it before the id is stored. A null id is
     * stored without any notification.
     */
    fun setUserId(value : String?) {
        value?.let{
            this@ProfileRouteFragment.listener?.onSuccess(it)
        }
        userId = value
    }

    companion object {
        fun newInstance(slug: String?): ProfileRouteFragment {
            val bundle = Bundle().apply {
                putString("slug", slug)
            }

            return ProfileRouteFragment().apply {
                arguments = bundle
            }
        }
    }
}
