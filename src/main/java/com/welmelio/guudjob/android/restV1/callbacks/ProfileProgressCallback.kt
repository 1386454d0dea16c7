/*
 * Passes a profile progress entity straight to the IProfileProgressInterface listener, or reports
 * a null body as an unexpected error.
 */
package com.welmelio.guudjob.android.restV1.callbacks

import com.welmelio.guudjob.android.restV1.entity.ProfileProgressEntity
import com.welmelio.guudjob.android.restV1.interfaces.IProfileProgressInterface
import retrofit.Callback
import retrofit.client.Response

internal class ProfileProgressCallback(callback: IProfileProgressInterface) : AbstractCallback(callback), Callback<ProfileProgressEntity> {
    override fun success(entity: ProfileProgressEntity?, response: Response?) {
        // The entity itself is the whole body, so no inner field is checked before onSuccess.
        entity?.let {
            (restInterface as IProfileProgressInterface).onSuccess(it)
        } ?: processUnexpectedError(Exception("missing response"))
    }

}
