/*
 * A router presenter that loads profile options through the ask-for-ratings eligibility request
 * and keeps the id of the profile the user chose.
 */
package app.profile.rating

import app.network.ProfileRequests
import app.profile.selection.ProfileOptionsPresenter
import app.profile.selection.ProfileRouterPresenter

class ProfileToAskForRatingsSelectorPresenter(userId: String) : ProfileRouterPresenter(userId) {
    override fun loadOptions() {
        ProfileRequests().checkCanAskForRatings(getUserId(), ProfileOptionsPresenter(this))
    }

    /**
     * Set by the fragment in onOptionChosen; it stays null until a choice is made.
     */
    var selectedProfileId: String? = null
}
