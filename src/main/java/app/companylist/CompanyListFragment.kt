/*
 * Shows company search results inside the shared search screen and sends a tapped result to the
 * matching flow. The base SearchFragment uses the adapter and repository this class supplies.
 * onItemClick splits on item type: places go to a rating-creation screen that returns a result,
 * and companies go straight to the company router. When that rating screen returns a created
 * company id, onActivityResult opens that company. newInstance packs location, query and the
 * limited flag into the fragment's arguments through SearchFragment.newArguments.
 */
package app.companylist

import android.content.Intent
import app.analytics.Analytics
import app.companies.CompanyViewHolderFactory
import app.companysearch.CompanySearchFactory
import globalsearch.SearchFragment
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.CompanyItemType
import com.welmelio.guudjob.android.models.CompanySearchResult
import com.welmelio.guudjob.android.models.Place
import com.welmelio.guudjob.userinterface.company.router.CompanyRouterActivity
import com.welmelio.guudjob.userinterface.rating.creation.open.CreatePlaceOpenRatingActivity

class CompanyListFragment : SearchFragment<CompanySearchResult>() {

    override val headerText = ""

    override val buttonText = ""

    override val emptyText: String get() = getString(R.string.company_list_no_results_message)

    override val isSearchEnabled = true
    override fun createAdapter() = CompanyViewHolderFactory()

    override fun createRepository() = CompanySearchFactory()

    /**
     * A place is launched for a result under PLACE_REQUEST_CODE so a company created from it can
     * be opened afterwards, while a company opens at once.
     */
    override fun onItemClick(item: CompanySearchResult) {
        when (item.type) {
            CompanyItemType.PLACE -> {
                presenter.trackPlaceSelected()
                CreatePlaceOpenRatingActivity.launchForResult(
                    this,
                    PLACE_REQUEST_CODE,
                    Place(
                        item.id,
                        item.companyName,
                        item.companyAddress,
                        item.latitude,
                        item.longitude
                    )
                )
            }
            CompanyItemType.COMPANY -> CompanyRouterActivity.startFromFragment(this, item.id, true)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PLACE_REQUEST_CODE) {
            // If the result Intent or its "createdCompanyId" extra is missing, handling ends and
            // nothing is opened.
            data ?: return
            val companyCreatedId = data.getStringExtra("createdCompanyId")
            companyCreatedId ?: return
            CompanyRouterActivity.startFromFragment(this, companyCreatedId)
        }
    }

    private val presenter by lazy { Analytics() }
    /**
     * Only onActivityResult compares against this value, so results from other request codes fall
     * through.
     */
    private val PLACE_REQUEST_CODE = 1

    override fun onSearchRequested() {}

    companion object {

        fun newInstance(
            latitude: Double?,
            longitude: Double?,
            query: String? = null,
            limited: Boolean = false
        ): SearchFragment<CompanySearchResult> {
            return CompanyListFragment().apply {
                arguments = SearchFragment.newArguments(latitude, longitude, query, limited)
            }
        }
    }
}
