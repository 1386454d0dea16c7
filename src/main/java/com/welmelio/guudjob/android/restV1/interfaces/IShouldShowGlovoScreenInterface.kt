/*
 * Receives whether to show the screen, with a profile that may be null.
 */
package com.welmelio.guudjob.android.restV1.interfaces

import com.welmelio.guudjob.android.restV1.entity.ProfileEntity

interface IShouldShowGlovoScreenInterface : IRestInterface {
    fun onSuccess(show: Boolean, profile: ProfileEntity?)
}
