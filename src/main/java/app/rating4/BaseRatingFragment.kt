/*
 * Base fragment for the rating checks. It inflates the router layout and forwards each outcome,
 * delivered by the presenter's actions, to an optional RateView listener. Subclasses supply only
 * the presenter.
 */
package app.rating4

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.guudjob.aconnect.R
import com.welmelio.guudjob.userinterface.common.presenter.OldPresenterFragment

abstract class BaseRatingFragment : OldPresenterFragment() {

    interface RateView {
        fun showNetworkError()
        fun showForbidden()
        fun showUnknownError()
        fun onCanRate()
        fun onCannotRate(errorCode: Int)
    }

    /**
     * While this is null, every notify method is a no-op. Outcomes applied during that time are
     * not replayed when a listener is set later, because the presenter re-applies only on
     * attachView.
     */
    private var rateView: RateView? = null

    fun setRateView(rateView: RateView?) {
        this.rateView = rateView
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.router, container, false)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun notifyCanRate() {
        rateView?.onCanRate()
    }

    fun notifyCannotRate(errorCode: Int) {
        rateView?.onCannotRate(errorCode)
    }

    fun notifyForbidden() {
        rateView?.showForbidden()
    }

    fun notifyNetworkError() {
        rateView?.showNetworkError()
    }

    fun notifyUnknownError() {
        rateView?.showUnknownError()
    }
}
