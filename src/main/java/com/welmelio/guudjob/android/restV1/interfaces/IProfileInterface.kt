/*
 * Receives a profile entity after a successful profile request, with a detail configuration that
 * may be null.
 */
package com.welmelio.guudjob.android.restV1.interfaces

import com.welmelio.guudjob.android.restV1.entity.ProfileDetailConfigurationEntity
import com.welmelio.guudjob.android.restV1.entity.ProfileEntity

interface IProfileInterface : IRestInterface {
    fun onSuccess(profileEntity: ProfileEntity, profileDetailConfigurationEntity: ProfileDetailConfigurationEntity?)
}
