/*
 * Hands the paging library a new OpenRatingDataSource for one company on each request, and throws
 * if that company's id is null.
 */
package quadalor

import com.welmelio.guudjob.android.models.Company
import com.welmelio.guudjob.android.restV1.RestServices

import androidx.paging.DataSource

class OpenRatingDataSourceFactory(private val company: Company) : DataSource.Factory<Int, OpenRatingItem>() {

    override fun create(): OpenRatingDataSource = OpenRatingDataSource(company.id!!, RestServices.getInstance())
}
