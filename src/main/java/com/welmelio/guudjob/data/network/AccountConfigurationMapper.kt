/*
 * Wraps the injected mapper from app.mapper so that an account configuration network response can
 * be turned into an AccountConfiguration simply by invoking this object as a function.
 */
package com.welmelio.guudjob.data.network

import com.welmelio.guudjob.android.models.AccountConfiguration
import com.welmelio.guudjob.data.network.response.GetAccountConfigurationNetworkResponse

class AccountConfigurationMapper(private val mapper: app.mapper.AccountConfigurationMapper): (GetAccountConfigurationNetworkResponse) -> (AccountConfiguration) {

    override fun invoke(p1: GetAccountConfigurationNetworkResponse): AccountConfiguration {
        return mapper.toAccountConfiguration(p1)
    }
}
