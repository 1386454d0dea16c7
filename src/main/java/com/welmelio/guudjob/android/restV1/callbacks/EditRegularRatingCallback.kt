/*
 * Handles the answer to editing a regular rating by handing the returned rate to the caller, or
 * reporting an unexpected error when the body or rate is null.
 */
package com.welmelio.guudjob.android.restV1.callbacks

import com.welmelio.guudjob.android.restV1.interfaces.IEditRegularRatingInterface
import com.welmelio.guudjob.android.restV1.responses.EditRegularRatingResponse
import retrofit.Callback
import retrofit.client.Response

class EditRegularRatingCallback(callback: IEditRegularRatingInterface) : AbstractCallback(callback), Callback<EditRegularRatingResponse> {
    override fun success(response: EditRegularRatingResponse?, httpResponse: Response?) {
        // After this check the compiler treats response.rate as non-null for onSuccess.
        if (response?.rate == null) {
            processUnexpectedError(Exception("missing rate"))
            return
        }
        (restInterface as IEditRegularRatingInterface).onSuccess(response.rate)
    }
}
