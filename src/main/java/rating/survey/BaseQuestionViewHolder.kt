package rating.survey

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.welmelio.guudjob.android.models.BlockQuestion

abstract class BaseQuestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Fills this row from the question; called again each time a recycled holder shows a different
     * question.
     */
    abstract fun bind(question: BlockQuestion)

    /** A question without a description or an image keeps no room for them: their views show only where it has one. */
    protected fun showDescriptionAndImage(question: BlockQuestion, descriptionId: Int, imageId: Int) {
        itemView.findViewById<TextView>(descriptionId).isVisible = question.description.isNotEmpty()
        itemView.findViewById<ImageView>(imageId).isVisible = question.image != null
    }
}
