/*
 * Unpacks a user response into a user entity and its detail configuration and passes both to the
 * IUserInterface listener, reporting a null body or null user.
 */
package com.welmelio.guudjob.android.restV1.callbacks

import com.welmelio.guudjob.android.restV1.interfaces.IUserInterface
import com.welmelio.guudjob.android.restV1.responses.UserResponse
import retrofit.Callback
import retrofit.client.Response

class UserCallback(callback: IUserInterface?) : AbstractCallback(callback), Callback<UserResponse> {

    override fun success(userResponse: UserResponse?, response: Response) {

        // Only the first component is required; userDetailConfigurationEntity is passed to
        // onSuccess even when it is null.
        userResponse?.let { (userEntity, userDetailConfigurationEntity) ->

            userEntity?.let {

                (restInterface as IUserInterface).onSuccess(userEntity, userDetailConfigurationEntity)

            } ?: processUnexpectedError(Exception("missing user"))

        } ?: processUnexpectedError(Exception("missing response"))
    }
}
