/*
 * Receives the list of profile option entities that a request returns.
 */
package com.welmelio.guudjob.android.restV1.interfaces

import com.welmelio.guudjob.android.restV1.entity.ProfileOptionEntity

interface IProfileOptionsInterface : IRestInterface {
    fun onSuccess(profileOptionEntityList: List<ProfileOptionEntity>)
}
