/*
 * Retrofit callback for an acknowledgement configuration request: a null body becomes an
 * unexpected error, otherwise the configuration goes to IAcknowledgementConfigurationInterface.
 */
package com.welmelio.guudjob.android.restV1.callbacks

import com.welmelio.guudjob.android.restV1.interfaces.IAcknowledgementConfigurationInterface
import com.welmelio.guudjob.android.restV1.responses.AcknowledgementConfigurationResponse
import retrofit.Callback
import retrofit.client.Response

class AcknowledgementConfigurationCallback(callback: IAcknowledgementConfigurationInterface) : AbstractCallback(callback), Callback<AcknowledgementConfigurationResponse> {

    override fun success(response: AcknowledgementConfigurationResponse?, httpResponse: Response?) {

        // Only the body is checked, so a null configuration inside it still reaches onSuccess.
        if (response == null) {
            processUnexpectedError(Exception("no response received"))
            return
        }

        (restInterface as IAcknowledgementConfigurationInterface).onSuccess(response.configuration)
    }
}
