package sidemenu

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.extensions.openUrl
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.MenuLink

class MenuLinkViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val titleText = itemView.findViewById<TextView>(R.id.txt_link)

    fun bind(menuLink: MenuLink) {
        titleText.text = menuLink.title
        // The listener is set again on every bind, so a recycled row opens its current item's URL.
        titleText.setOnClickListener { openLink(menuLink) }
    }

    private fun openLink(menuLink: MenuLink) {
        // Any app that handles ACTION_VIEW for this URL may open it, not only a browser; with none,
        // the tap does nothing.
        itemView.context.openUrl(menuLink.url)
    }
}
