/*
 * Fetches one profile's acknowledgements page by page, and RatingsPresenterCallback hands each
 * reply back to this presenter.
 */
package acknowledgements

import app.network.RatingApi
import ratings.RatingsPresenter
import ratings.RatingsPresenterCallback

class AcknowledgementsPresenter(private val profileId: String) : RatingsPresenter() {
    override fun fetchPage(page: Int) {
        RatingApi().getProfileAcknowledgements2(profileId, page, PAGE_SIZE, RatingsPresenterCallback(this))
    }
}

/**
 * Every request asks for 20 entries, whatever the page number.
 */
private const val PAGE_SIZE = 20
