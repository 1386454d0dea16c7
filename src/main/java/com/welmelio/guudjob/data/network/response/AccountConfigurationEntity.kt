/*
 * Holds one nullable flag, so canDeleteAccount can be null as well as true or false.
 */
package com.welmelio.guudjob.data.network.response

data class AccountConfigurationEntity(
    val canDeleteAccount: Boolean?
)
