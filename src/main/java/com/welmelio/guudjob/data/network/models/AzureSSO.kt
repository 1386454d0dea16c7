/*
 * Value pairing the SsoToken string with a main company code.
 */
package com.welmelio.guudjob.data.network.models

data class AzureSSO(
    val SsoToken: String,
    val mainCompanyCode: String
)
