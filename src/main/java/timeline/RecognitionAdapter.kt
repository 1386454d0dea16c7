/*
 * Shows recognitions in a RecyclerView with two row kinds. Items whose internalRecognition is an
 * InternalRecognition get the internal layout and InternalRecognitionViewHolder; all others get
 * the group layout and GroupRecognitionViewHolder. getItemViewType picks the type,
 * onCreateViewHolder maps that type to a layout and a holder, and the abstract
 * RecognitionViewHolder.bind fills the row.
 */
package timeline

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.InternalRecognition
import com.welmelio.guudjob.android.models.RecognitionObject

class RecognitionAdapter(items: ArrayList<RecognitionObject>, private val listener: RecognitionListener) : RecyclerView.Adapter<RecognitionViewHolder>() {
    private val items: MutableList<RecognitionObject> = ArrayList(items)

    /**
     * These codes are only compared with each other inside this adapter. Any code other than the
     * internal one falls through to the group branch.
     */
    companion object {
        private const val INTERNAL_RECOGNITION_TYPE = 1
        private const val GROUP_RECOGNITION_TYPE = 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecognitionViewHolder {
        val layoutRes = when (viewType) {
            INTERNAL_RECOGNITION_TYPE -> R.layout.item_internal_recognition
            else -> R.layout.item_group_recognition
        }
        val view = LayoutInflater.from(parent.context)
                .inflate(layoutRes, parent, false)
        // This uses the same test as the layout choice above, so each holder always gets the
        // layout that matches it.
        return when (viewType) {
            INTERNAL_RECOGNITION_TYPE -> InternalRecognitionViewHolder(view)
            else -> GroupRecognitionViewHolder(view)
        }
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecognitionViewHolder, position: Int) {
        holder.bind(items[position], listener)
    }

    override fun getItemViewType(position: Int): Int {
        // A null internalRecognition fails the is check, so that item is shown as a group
        // recognition.
        return when (items[position].internalRecognition) {
            is InternalRecognition -> INTERNAL_RECOGNITION_TYPE
            else -> GROUP_RECOGNITION_TYPE
        }
    }

    fun replaceItems(newItems: ArrayList<RecognitionObject>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }
}
