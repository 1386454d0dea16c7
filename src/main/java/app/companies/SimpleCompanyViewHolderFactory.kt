package app.companies

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapters.BaseCompanyAdapter
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.Company

/**
 * Factory for views having company information.
 *
 * This is the simple version showing only the name of the company.
 */
class SimpleCompanyViewHolderFactory : BaseCompanyAdapter<Company>() {
    /**
     * Inflates item_simple_company without attaching it; the RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleCompanyViewHolder {
        val itemView = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.item_simple_company, parent, false)
        // The holder expects the simpleCompanyName view in this layout.
        return SimpleCompanyViewHolder(itemView)
    }
}
