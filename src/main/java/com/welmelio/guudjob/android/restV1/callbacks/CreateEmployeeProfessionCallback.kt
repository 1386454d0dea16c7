/*
 * Retrofit callback for creating an employee profession. Success ignores the body and calls
 * onSuccess, while error codes are dispatched by overriding the parent's processErrorWithCode.
 */
package com.welmelio.guudjob.android.restV1.callbacks

import com.welmelio.guudjob.android.restV1.interfaces.ICreateEmployeeProfessionInterface
import com.welmelio.guudjob.android.restV1.responses.EmptyResponse
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

class CreateEmployeeProfessionCallback(callback: ICreateEmployeeProfessionInterface) : AbstractCallback(callback), Callback<EmptyResponse> {

    override fun processErrorWithCode(error: RetrofitError) {

        try {
            // Code 17 maps to onFailureCompanyIsPremium; any other code falls back to the parent's
            // handling.
            when (getErrorCode(error)) {

                17 -> (restInterface as ICreateEmployeeProfessionInterface).onFailureCompanyIsPremium()

                else -> super.processErrorWithCode(error)
            }
        }
        catch (exception: Exception) {
            // Any exception thrown while reading the code or dispatching, including from the
            // parent handler, becomes an unexpected error.
            processUnexpectedError(exception)
        }
    }

    /**
     * The body is not read, so a null or empty one still counts as success.
     */
    override fun success(emptyResponse: EmptyResponse?, response: Response) {

        (restInterface as ICreateEmployeeProfessionInterface).onSuccess()
    }
}
