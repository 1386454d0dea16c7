/*
 * Forwards the parameterless search configuration request to a DataSource, which defaults to
 * NetworkRepository, and returns its LiveData.
 */
package app.data.repository

import androidx.lifecycle.LiveData

import com.welmelio.guudjob.data.network.NetworkRepository

class SearchRepository(
    private val dataSource: DataSource = NetworkRepository()
) {

    fun getSearchConfiguration(): LiveData<Resource> =
        dataSource.getSearchConfiguration()

}
