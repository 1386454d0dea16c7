/*
 * Common base for the recognition row holders, so RecognitionAdapter can bind either row kind
 * through a single bind call.
 */
package timeline

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.welmelio.guudjob.android.models.RecognitionObject

abstract class RecognitionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(recognition: RecognitionObject, listener: RecognitionListener)
}
