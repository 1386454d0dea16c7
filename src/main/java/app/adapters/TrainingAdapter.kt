/*
 * Shows trainings in a RecyclerView from the adapter's own copy of the list, with each row
 * inflated from item_training. The holder fills in the name and cover. onBindViewHolder wires the
 * row tap to the click listener, which is read only when tapped, so a listener set after binding
 * still applies.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.Training

/**
 * Trainings with cover picture and name; a tap reports the row's training.
 */
class TrainingAdapter(items: List<Training>) : RecyclerView.Adapter<TrainingAdapter.TrainingViewHolder>() {

    /**
     * This is an own ArrayList, so updateTrainings never alters the caller's list.
     */
    private val trainings = ArrayList(items)

    private var onTrainingClick: ((Training) -> Unit)? = null

    fun setOnTrainingClickListener(listener: (Training) -> Unit) {
        onTrainingClick = listener
    }

    /**
     * Copies the list, so the caller may keep adding to its own.
     */
    fun updateTrainings(items: List<Training>) {
        trainings.clear()
        trainings.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrainingViewHolder =
        TrainingViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_training, parent, false))

    override fun onBindViewHolder(holder: TrainingViewHolder, position: Int) {
        val training = trainings[position]
        holder.bind(training)
        // The handler is reset on each bind, so a recycled row reports its current training.
        holder.itemView.setOnClickListener { onTrainingClick?.invoke(training) }
    }

    override fun getItemCount(): Int = trainings.size

    class TrainingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val cover: ImageView = itemView.findViewById(R.id.trainingCover)
        private val name: TextView = itemView.findViewById(R.id.trainingName)

        fun bind(training: Training) {
            name.text = training.name
            val coverUrl = training.coverImage?.mediumUrl
            // Visibility is set on every bind, so a recycled row whose old training had a cover
            // hides it when the new one has none. Glide loads only a non-empty URL.
            cover.visibility = if (coverUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
            if (!coverUrl.isNullOrEmpty()) {
                Glide.with(cover).load(coverUrl).into(cover)
            }
        }
    }
}
