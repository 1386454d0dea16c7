/*
 * Calls that the share-profile view states make to show the profile or to show or hide content.
 */
package profile.share

import com.welmelio.guudjob.android.models.Profile

interface ShareProfileView {
    fun showProfile(profile: Profile?)
    fun hideContent()
    fun showContent()
}
