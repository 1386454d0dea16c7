/*
 * Receiver that gets a non-null PriteNorConfigurationEntity on success.
 */
package com.welmelio.guudjob.android.restV1.interfaces

import com.welmelio.guudjob.android.restV1.entity.PriteNorConfigurationEntity

interface IGroupAckConfigurationInterface : IRestInterface {
    fun onSuccess(configuration: PriteNorConfigurationEntity)
}
