/*
 * Takes the searched users out of a user-search response and gives them to the IUserSearchCallback
 * listener. A null body or null list is reported as an unexpected error.
 */
package com.welmelio.guudjob.android.restV1.callbacks

import com.welmelio.guudjob.android.restV1.interfaces.IUserSearchCallback
import com.welmelio.guudjob.android.restV1.responses.UserSearchResponse
import retrofit.Callback
import retrofit.client.Response

class UserSearchCallback(callback: IUserSearchCallback) : AbstractCallback(callback), Callback<UserSearchResponse> {

    override fun success(response: UserSearchResponse?, response1: Response?) {
        response ?: run {
            processUnexpectedError(Exception("missing response"))
            return
        }

        // Both guards return after reporting, so onSuccess only runs with a non-null searchedUsers
        // list.
        response.searchedUsers ?: run {
            processUnexpectedError(Exception("missing searched users"))
            return
        }

        (restInterface as IUserSearchCallback).onSuccess(response.searchedUsers)
    }
}
