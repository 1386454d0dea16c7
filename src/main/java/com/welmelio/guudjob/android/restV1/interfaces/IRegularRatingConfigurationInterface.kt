/*
 * Receives the regular rating configuration entity that a successful request returns, besides the
 * shared failures.
 */
package com.welmelio.guudjob.android.restV1.interfaces

import com.welmelio.guudjob.android.restV1.entity.RegularRatingConfigurationEntity

interface IRegularRatingConfigurationInterface : IRestInterface {
    fun onSuccess(configurationEntity: RegularRatingConfigurationEntity)
}
