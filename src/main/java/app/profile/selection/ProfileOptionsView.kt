/*
 * Contract that a view implements so that ShowProfileOptionsCommand can deliver loaded options.
 */
package app.profile.selection

import com.welmelio.guudjob.android.models.ProfileOption

interface ProfileOptionsView {
    
    fun showOptions(options: List<ProfileOption>?)
}
