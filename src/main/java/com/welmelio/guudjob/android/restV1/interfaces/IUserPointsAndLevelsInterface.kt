/*
 * Receives the whole UserPointsAndLevelsResponse of a successful request.
 */
package com.welmelio.guudjob.android.restV1.interfaces

import com.welmelio.guudjob.android.restV1.responses.UserPointsAndLevelsResponse

interface IUserPointsAndLevelsInterface : IRestInterface {
    fun onSuccess(response: UserPointsAndLevelsResponse)
}
