/*
 * Receives the whole ProfilesResponse of a successful profiles request.
 */
package com.welmelio.guudjob.android.restV1.interfaces

import com.welmelio.guudjob.android.restV1.responses.ProfilesResponse

interface IProfilesInterface : IRestInterface {
    fun onSuccess(response: ProfilesResponse)
}
