/*
 * Retrofit callback that passes a newly created internal rating to ICreateInternalRatingInterface,
 * or reports an unexpected error when the body or rating is null.
 */
package com.welmelio.guudjob.android.restV1.callbacks

import com.welmelio.guudjob.android.restV1.interfaces.ICreateInternalRatingInterface
import com.welmelio.guudjob.android.restV1.responses.CreateInternalRatingResponse
import retrofit.Callback
import retrofit.client.Response

class CreateInternalRatingCallback(callback: ICreateInternalRatingInterface) : AbstractCallback(callback), Callback<CreateInternalRatingResponse> {

    override fun success(internalRatingResponse: CreateInternalRatingResponse?, response: Response) {

        // A null body and a null rating share one message, and either one stops before onSuccess.
        if (internalRatingResponse == null || internalRatingResponse.internalRating == null) {
            processUnexpectedError(Exception("missing internal rating"))
            return
        }

        (restInterface as ICreateInternalRatingInterface).onSuccess(internalRatingResponse.internalRating)
    }
}
