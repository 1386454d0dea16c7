package userkind.ui

import app.network.ScreenCheckRepository
import app.rating.BasePresenter

class RouterPresenterCallback(presenter: RouterPresenter) : BasePresenter(presenter), ScreenCheckRepository.ScreenCheckListener {

    /**
     * Does nothing if the presenter has been released or is not a RouterPresenter, so late results
     * are dropped.
     */
    override fun onResult(shouldShow: Boolean, profileId: String?) {
        (view?.get() as? RouterPresenter)?.presentUserKind(shouldShow, profileId)
    }
}
