/*
 * Forwards a whole profiles response to the IProfilesInterface listener; only a null body is
 * turned into an unexpected error, and the listener gets the response object unchanged.
 */
package com.welmelio.guudjob.android.restV1.callbacks

import com.welmelio.guudjob.android.restV1.interfaces.IProfilesInterface
import com.welmelio.guudjob.android.restV1.responses.ProfilesResponse
import retrofit.Callback
import retrofit.client.Response

class ProfilesCallback(callback: IProfilesInterface) : AbstractCallback(callback), Callback<ProfilesResponse> {

    /**
     * A null body is reported as an unexpected error before reaching the listener.
     */
    override fun success(profilesResponse: ProfilesResponse?, response: Response) {
        if (profilesResponse == null) {
            processUnexpectedError(Exception("missing body"))
            // Returning here keeps onSuccess from also being called after the error has been
            // reported.
            return
        }
        (restInterface as IProfilesInterface).onSuccess(profilesResponse)
    }
}
