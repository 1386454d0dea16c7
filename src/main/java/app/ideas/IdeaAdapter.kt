/*
 * Shows a list of ideas in a RecyclerView, inflating one item_idea row per idea and handing each
 * IdeaViewHolder the idea plus the fragment it needs to open the idea. The adapter keeps its own
 * list, filled once from the constructor and replaced as a whole by updateIdeas.
 */
package app.ideas

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.Idea

class IdeaAdapter(items: ArrayList<Idea>, private val fragment: Fragment) : RecyclerView.Adapter<IdeaViewHolder>() {

    /**
     * The adapter's own copy of the ideas, so later changes to the constructor's list don't reach
     * the adapter.
     */
    private val ideas = mutableListOf<Idea>()

    init {
        for (item in items) {
            ideas.add(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IdeaViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_idea, parent, false)
        return IdeaViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: IdeaViewHolder, position: Int) {
        val item = ideas[position]
        holder.bind(item, fragment)
    }

    override fun getItemCount(): Int {
        return ideas.size
    }

    fun updateIdeas(newItems: List<Idea>) {
        ideas.clear()
        ideas.addAll(newItems)
        notifyDataSetChanged()
    }
}
