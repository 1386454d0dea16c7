/*
 * Converts an account-configuration network response into the AccountConfiguration model, throwing
 * a plain Exception when the nested configuration object or its delete-account flag is null.
 */
package app.mapper

import com.welmelio.guudjob.android.models.AccountConfiguration
import com.welmelio.guudjob.data.network.response.GetAccountConfigurationNetworkResponse

class AccountConfigurationMapper {

    fun toAccountConfiguration(response: GetAccountConfigurationNetworkResponse): AccountConfiguration {
        val accountConfiguration = response.accountConfiguration ?: throw Exception("missing account configuration field")
        return AccountConfiguration(accountConfiguration.canDeleteAccount ?: throw Exception("missing can delete account field"))
    }

}
