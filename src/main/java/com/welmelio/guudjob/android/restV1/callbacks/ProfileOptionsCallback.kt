/*
 * Takes the profiles list out of a profile-options response and gives it to the
 * IProfileOptionsInterface listener, reporting a null body or null list through
 * processUnexpectedError.
 */
package com.welmelio.guudjob.android.restV1.callbacks

import com.welmelio.guudjob.android.restV1.interfaces.IProfileOptionsInterface
import com.welmelio.guudjob.android.restV1.responses.ProfileOptionsResponse
import retrofit.Callback
import retrofit.client.Response

class ProfileOptionsCallback(callback: IProfileOptionsInterface) : AbstractCallback(callback), Callback<ProfileOptionsResponse> {
    override fun success(response: ProfileOptionsResponse?, response1: Response?) {

        response?.let {
            // Because of the as? cast, a listener that is null or of another type makes this block
            // yield null, which also leads to the "no options received" report.
            it.profiles?.let { profiles ->
                (restInterface as? IProfileOptionsInterface)?.onSuccess(profiles)
            } ?: processUnexpectedError(Exception("no options received"))
        } ?: processUnexpectedError(Exception("no response received"))
    }
}
