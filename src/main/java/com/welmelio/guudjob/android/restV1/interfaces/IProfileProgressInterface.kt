/*
 * Receives the profile progress entity that a successful request returns.
 */
package com.welmelio.guudjob.android.restV1.interfaces

import com.welmelio.guudjob.android.restV1.entity.ProfileProgressEntity

interface IProfileProgressInterface : IRestInterface {
    fun onSuccess(profileProgressEntity: ProfileProgressEntity)
}
