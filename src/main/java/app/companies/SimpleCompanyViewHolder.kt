package app.companies

import android.view.View
import android.widget.TextView
import app.adapters.BaseViewHolder
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.Company

/**
 * ViewHolder showing company information.
 *
 * This class expects to be implemented in a views using the `item_simple_company` layout resource.
 *
 * @param itemView The view created by the factory.
 */
class SimpleCompanyViewHolder(itemView: View) : BaseViewHolder<Company>(itemView) {
    /*
     * References to UI components
     */
    private val name: TextView by lazy { itemView.findViewById<View>(R.id.simpleCompanyName) as TextView }

    /*
     * Bind methods
     */

    @Suppress("SENSELESS_COMPARISON")
    private fun bindName(company: Company) {
        // Overwritten on every bind, so recycled rows never keep an earlier name.
        name.text = company.name
    }

    /*
     * Public methods
     */
    override fun bind(item: Company) {
        bindName(item)
    }
}
