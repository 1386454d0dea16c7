/*
 * Pages through rates and internal recognitions by passing the page number and callback straight
 * to the DataSource. Neither call returns a value, so results arrive only through the callback.
 */
package app.data.repository

import com.welmelio.guudjob.data.network.NetworkRepository
import com.welmelio.guudjob.data.network.response.GetInternalRecognitionsCallback
import com.welmelio.guudjob.data.network.response.GetRatesCallback

class RatesRepository(private val dataSource: DataSource = NetworkRepository()) {

    fun fetchInternalRecognitions(page: Int, callback: GetInternalRecognitionsCallback) {
        dataSource.getInternalRecognitions2(page, callback)
    }

    fun fetchRates(page: Int, callback: GetRatesCallback) {
        dataSource.getRates2(page, callback)
    }
}
