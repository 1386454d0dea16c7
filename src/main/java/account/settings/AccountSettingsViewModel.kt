/*
 * Exposes the account configuration as LiveData. The request to AccountRepository is made once, at
 * construction, and that first access also creates the lazy repository.
 */
package account.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.data.repository.AccountRepository
import app.data.repository.Resource

class AccountSettingsViewModel : ViewModel() {

    private val repositoryLazy = lazy { AccountRepository() }
    private val repository by repositoryLazy

    val accountLive: LiveData<Resource>

    init {
        accountLive = repository.getAccountConfiguration()
    }
}
