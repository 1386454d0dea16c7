package app.companies

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapters.BaseCompanyAdapter
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.CompanySearchResult

/**
 * Factory for views having company information.
 *
 * This is the full version showing location and rating.
 */
class CompanyViewHolderFactory : BaseCompanyAdapter<CompanySearchResult>() {
    /**
     * Inflates item_company without attaching it to the parent, which the RecyclerView does
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompanyViewHolder {
        val itemView = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.item_company, parent, false)
        // The holder looks up its child views by ID, so the layout must contain all of them.
        return CompanyViewHolder(itemView)
    }
}
