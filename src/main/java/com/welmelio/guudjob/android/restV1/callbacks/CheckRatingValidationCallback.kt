/*
 * Receives the parsed answer of a rating-validation check and passes its validation status to the
 * caller, or reports an unexpected error when that status is absent.
 */
package com.welmelio.guudjob.android.restV1.callbacks

import com.welmelio.guudjob.android.restV1.interfaces.ICheckRatingValidationInterface
import com.welmelio.guudjob.android.restV1.responses.CheckRatingValidationResponse
import retrofit.Callback
import retrofit.client.Response

class CheckRatingValidationCallback(callback: ICheckRatingValidationInterface) : AbstractCallback(callback), Callback<CheckRatingValidationResponse> {
    override fun success(response: CheckRatingValidationResponse?, httpResponse: Response?) {
        val validationStatus = response?.validationStatus
        // A null body and a body without a status both count as missing, and return stops the call
        // here.
        if (validationStatus == null) {
            processUnexpectedError(Exception("missing validation status"))
            return
        }
        (restInterface as ICheckRatingValidationInterface).onValidationCodeReceived(validationStatus)
    }
}
