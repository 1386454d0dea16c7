/*
 * A fragment that inflates the router layout and builds a CompanyRouterPresenter for the company
 * id stored in its arguments. Its show methods forward to whatever RouterView was passed to
 * setPresenter; until one is set, those calls are silently dropped. Instances should come from
 * newInstance, because createPresenter needs the "companyId" argument.
 */
package app.company

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.guudjob.aconnect.R
import com.welmelio.guudjob.userinterface.common.presenter.OldPresenter
import com.welmelio.guudjob.userinterface.common.presenter.OldPresenterFragment

class CompanyRouterFragment : OldPresenterFragment() {

    /**
     * The RouterView target, not the OldPresenter from createPresenter.
     */
    private var routerView: CompanyRouterFragment.RouterView? = null

    override fun createPresenter(): OldPresenter {
        // Both `!!` throw if the fragment was built without newInstance, or if "companyId" is
        // missing.
        val args = this.arguments!!
        return CompanyRouterPresenter(args.getString("companyId")!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.router, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun showError() {
        this.routerView?.showError()
    }

    fun showMain() {
        this.routerView?.showMain()
    }

    fun showLoading() {
        this.routerView?.showLoading()
    }

    fun showOffline() {
        this.routerView?.showOffline()
    }

    /**
     * Replaces the forwarding target; passing null turns every show call into a no-op again.
     */
    fun setPresenter(presenter: CompanyRouterFragment.RouterView?) {
        this.routerView = presenter
    }

    companion object Factory {

        /**
         * Stores the id under the same "companyId" key that createPresenter reads back.
         */
        fun newInstance(companyId: String): CompanyRouterFragment {
            val fragment =
                app.company.CompanyRouterFragment()
            val args = Bundle()
            args.putString("companyId", companyId)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The receiver of the four screen outcomes, in the order the fragment forwards them.
     */
    interface RouterView {

        fun showError()

        fun showOffline()

        fun showLoading()

        fun showMain()
    }
}
