package com.welmelio.guudjob.android.restV1.callbacks

import com.welmelio.guudjob.android.restV1.interfaces.IProfilesInterface
import com.welmelio.guudjob.android.restV1.responses.ProfilesResponse
import retrofit.Callback
import retrofit.client.Response

/**
 * Forwards the profiles response unchanged, with no checks on its contents.
 */
class ProfilesCallback(callback: IProfilesInterface) : AbstractCallback(callback), Callback<ProfilesResponse> {

    /**
     * A null body fails on the non-null parameter before reaching the listener.
     */
    override fun success(profilesResponse: ProfilesResponse, response: Response) {
        (restInterface as IProfilesInterface).onSuccess(profilesResponse)
    }
}
