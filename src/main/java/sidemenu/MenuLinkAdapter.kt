/*
 * RecyclerView adapter for side-menu links. Each row inflates item_sidemenu_link and hands its
 * MenuLink to MenuLinkViewHolder.bind. setItems copies the given list into its own list, so later
 * edits to the caller's list do not show.
 */
package sidemenu

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.MenuLink

class MenuLinkAdapter : RecyclerView.Adapter<MenuLinkViewHolder>() {

    private val items = mutableListOf<MenuLink>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuLinkViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_sidemenu_link, parent, false)
        return MenuLinkViewHolder(view)
    }

    override fun onBindViewHolder(holder: MenuLinkViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    fun setItems(newItems: List<MenuLink>) {
        items.clear()
        items.addAll(newItems)
        // This is a full refresh, so every visible row rebinds even if only one link changed.
        notifyDataSetChanged()
    }
}
