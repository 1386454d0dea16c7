package app.adapters

import androidx.recyclerview.widget.RecyclerView
import app.adapter.CompanyClickListener

/**
 * List adapter over items of type T; subclasses build the holders. A tap on a row goes to the
 * click listener with the row's item.
 */
abstract class BaseCompanyAdapter<T> : RecyclerView.Adapter<BaseViewHolder<T>>() {

    protected val items = mutableListOf<T>()

    private var clickListener: CompanyClickListener<T>? = null

    fun setClickListener(listener: CompanyClickListener<T>?) {
        clickListener = listener
    }

    /**
     * Copies the list, so later changes to the caller's list are not shown.
     */
    fun setItems(newItems: List<T>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) {
        val item = items[position]
        holder.bind(item)
        holder.itemView.setOnClickListener { clickListener?.onItemClick(item) }
    }
}
 * Shows a list of items of type T with holders made by the subclass; a tap on a row goes to the
 * click listener, if one is set.
    protected val items: MutableList<T> = mutableListOf()
    private var clickListener: CompanyClickListener<in T>? = null
     * Copies the entries, so later changes to the given list are not shown.
    fun setClickListener(listener: CompanyClickListener<in T>?) {
        holder.itemView.setOnClickListener { clickListener?.dispatch(item) }
