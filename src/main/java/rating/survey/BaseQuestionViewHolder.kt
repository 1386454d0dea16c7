package rating.survey

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.welmelio.guudjob.android.models.BlockQuestion

abstract class BaseQuestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Fills this row from the question; called again each time a recycled holder shows a different
     * question.
     */
    abstract fun bind(question: BlockQuestion)
}
