/*
 * Pairs a profile with its detail configuration. Either field may be null independently of the
 * other, so both need their own checks.
 */
package com.welmelio.guudjob.android.restV1.responses

import com.welmelio.guudjob.android.restV1.entity.ProfileDetailConfigurationEntity
import com.welmelio.guudjob.android.restV1.entity.ProfileEntity

data class ProfileResponse(
    val profile: ProfileEntity?,
    val profileConfiguration: ProfileDetailConfigurationEntity?
)
