/*
 * Receiver for an acknowledgement configuration; onSuccess always gets a non-null entity.
 */
package com.welmelio.guudjob.android.restV1.interfaces

import com.welmelio.guudjob.android.restV1.entity.AcknowledgementConfigurationEntity

interface IAcknowledgementConfigurationInterface : IRestInterface {
    fun onSuccess(configuration: AcknowledgementConfigurationEntity)
}
