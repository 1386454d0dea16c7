package quadalor

import com.welmelio.guudjob.android.models.Company
import com.welmelio.guudjob.android.restV1.RestServices

import h0.c_2

/**
 * Keyed by Int page numbers; every source it builds is for this one company.
 */
class OpenRatingDataSourceFactory(private val company: Company) : c_2.c_3<Int, OpenRatingItem>() {

    /**
     * Throws if the company has no id. Each call builds a new source that shares the RestServices
     * instance.
     */
    override fun b(): OpenRatingDataSource = OpenRatingDataSource(company.id!!, RestServices.getInstance())
}
