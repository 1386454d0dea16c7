/*
 * Receiver that gets the internal rating configuration entity, which is never null here.
 */
package com.welmelio.guudjob.android.restV1.interfaces

import com.welmelio.guudjob.android.restV1.entity.InternalRatingConfigurationEntity

interface IInternalRatingConfigurationInterface : IRestInterface {
    fun onSuccess(configurationEntity: InternalRatingConfigurationEntity)
}
