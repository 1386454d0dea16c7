/*
 * Forwards the repository's answer only while the stored reference still yields a RouterPresenter;
 * otherwise the answer is dropped.
 */
package userkind.ui

import app.network.GlovoScreenRepository
import app.rating.BasePresenter

class RouterPresenterCallback(presenter: RouterPresenter) : BasePresenter(presenter), GlovoScreenRepository.GlovoScreenListener {

    override fun onResult(shouldShow: Boolean, profileId: String?) {
        (view?.get() as? RouterPresenter)?.presentUserKind(shouldShow, profileId)
    }
}
