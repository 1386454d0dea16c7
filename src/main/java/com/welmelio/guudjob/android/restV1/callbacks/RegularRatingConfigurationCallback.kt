/*
 * Hands the configuration from a regular-rating-configuration response to the
 * IRegularRatingConfigurationInterface listener, reporting a null body as an unexpected error.
 */
package com.welmelio.guudjob.android.restV1.callbacks

import com.welmelio.guudjob.android.restV1.interfaces.IRegularRatingConfigurationInterface
import com.welmelio.guudjob.android.restV1.responses.RegularRatingConfigurationResponse
import retrofit.Callback
import retrofit.client.Response

class RegularRatingConfigurationCallback(callback: IRegularRatingConfigurationInterface) : AbstractCallback(callback), Callback<RegularRatingConfigurationResponse> {


    override fun success(response: RegularRatingConfigurationResponse?, response1: Response?) {
        // Only the body is checked; configuration is passed to onSuccess without a null check of
        // its own.
        response?.let {
            (restInterface as IRegularRatingConfigurationInterface).onSuccess(it.configuration)
        } ?: processUnexpectedError(Exception("no response received"))
    }

}
