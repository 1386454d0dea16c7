package com.welmelio.guudjob.data.network.response

/**
 * Main class (object) for Get Account Configuration response
 */
data class GetAccountConfigurationNetworkResponse(
        val accountConfiguration: AccountConfigurationEntity?
)
