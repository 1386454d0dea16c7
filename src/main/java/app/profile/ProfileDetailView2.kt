/*
 * Lets the detail screen receive a profile and its display configuration through separate calls,
 * either of which may carry null.
 */
package app.profile

import com.welmelio.guudjob.android.models.Profile
import com.welmelio.guudjob.android.models.ProfileDetailConfiguration

interface ProfileDetailView2 {

    fun onProfileLoaded(profile: Profile?)

    fun onProfileDetailConfigurationLoaded(profileDetailConfiguration: ProfileDetailConfiguration?)

}
