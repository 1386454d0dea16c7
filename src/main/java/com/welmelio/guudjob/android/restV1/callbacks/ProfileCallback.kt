/*
 * Checks a profile response and hands its profile and profile configuration to the
 * IProfileInterface listener. A null body or null profile is reported through
 * processUnexpectedError with its own message.
 */
package com.welmelio.guudjob.android.restV1.callbacks

import com.welmelio.guudjob.android.restV1.interfaces.IProfileInterface
import com.welmelio.guudjob.android.restV1.responses.ProfileResponse
import retrofit.Callback
import retrofit.client.Response

class ProfileCallback(callback: IProfileInterface) : AbstractCallback(callback), Callback<ProfileResponse> {
    override fun success(profileResponse: ProfileResponse?, response: Response) {

        profileResponse?.let {
            val profileConfiguration = it.profileConfiguration
            val profile = it.profile
            // Only the profile is required; profileConfiguration is passed to onSuccess even when
            // it is null.
            profile?.let {
                (restInterface as IProfileInterface).onSuccess(profile, profileConfiguration)
            } ?: processUnexpectedError(Exception("no profile node received"))
        } ?: processUnexpectedError(Exception("missing response"))
    }

}
