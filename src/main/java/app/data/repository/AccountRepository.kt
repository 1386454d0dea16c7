/*
 * Passes account configuration requests to a DataSource, NetworkRepository by default, returning
 * its LiveData unchanged.
 */
package app.data.repository

import androidx.lifecycle.LiveData
import com.welmelio.guudjob.data.network.NetworkRepository

class AccountRepository(private val dataSource: DataSource = NetworkRepository()) {

    fun getAccountConfiguration(): LiveData<Resource> {
        return dataSource.getAccountConfiguration()
    }
}
