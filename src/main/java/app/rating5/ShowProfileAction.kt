/*
 * Restores the profile view: clears loading, binds the profile with the privacy-message flag, then
 * shows the rating. The presenter uses it after configuration, after a reload and after a failed
 * submit.
 */
package app.rating5

import com.welmelio.guudjob.android.models.InternalRating
import com.welmelio.guudjob.android.models.Profile

class ShowProfileAction(
        private val profile: Profile,
        private val rating: InternalRating,
        private val showPrivacyMessage: Boolean
) : FragmentAction() {
    override fun perform(fragment: CreateInternalRatingFragment) {
        fragment.setLoading(false)
        fragment.bindProfile(profile, showPrivacyMessage)
        fragment.showRating(rating, profile)
    }

}
