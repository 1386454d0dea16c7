/*
 * Receiver that gets a non-null home configuration entity on success.
 */
package com.welmelio.guudjob.android.restV1.interfaces

import com.welmelio.guudjob.android.restV1.entity.HomeConfigurationEntity

interface IHomeConfigurationInterface : IRestInterface {
    fun onSuccess(configuration: HomeConfigurationEntity)
}
