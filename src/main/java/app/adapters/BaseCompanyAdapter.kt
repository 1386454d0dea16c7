/*
 * Base for list adapters where subclasses create the BaseViewHolder rows. This class keeps its own
 * copy of the items, binds each row and sends a row tap to the CompanyClickListener through
 * dispatch.
 */
package app.adapters

import androidx.recyclerview.widget.RecyclerView
import app.adapter.CompanyClickListener

/**
 * Shows a list of items of type T with holders made by the subclass; a tap on a row goes to the
 * click listener, if one is set.
 */
abstract class BaseCompanyAdapter<T> : RecyclerView.Adapter<BaseViewHolder<T>>() {

    protected val items: MutableList<T> = mutableListOf()
    /**
     * The in T variance lets a listener for any supertype of T be set.
     */
    private var clickListener: CompanyClickListener<in T>? = null

    /**
     * Copies the entries, so later changes to the given list are not shown.
     */
    fun setItems(newItems: List<T>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    fun setClickListener(listener: CompanyClickListener<in T>?) {
        clickListener = listener
    }

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) {
        val item = items[position]
        holder.bind(item)
        // The click handler is set on every bind with that row's item. The listener is read at tap
        // time, so with none set, taps do nothing.
        holder.itemView.setOnClickListener { clickListener?.dispatch(item) }
    }

    override fun getItemCount(): Int = items.size
}
