/*
 * Forwards the user's points-and-levels answer to the caller unchanged, reporting a null body as
 * an unexpected error instead.
 */
package com.welmelio.guudjob.android.restV1.callbacks

import com.welmelio.guudjob.android.restV1.interfaces.IUserPointsAndLevelsInterface
import com.welmelio.guudjob.android.restV1.responses.UserPointsAndLevelsResponse
import retrofit.Callback
import retrofit.client.Response

class UserPointsAndLevelsCallback(callback: IUserPointsAndLevelsInterface) : AbstractCallback(callback), Callback<UserPointsAndLevelsResponse> {
    override fun success(response: UserPointsAndLevelsResponse?, httpResponse: Response?) {
        // On null, processUnexpectedError runs and onSuccess is skipped for this answer.
        if (response == null) {
            processUnexpectedError(Exception("missing response"))
            return
        }
        (restInterface as IUserPointsAndLevelsInterface).onSuccess(response)
    }
}
