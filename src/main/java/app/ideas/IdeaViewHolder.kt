/*
 * Binds an idea row by delegating the display to IdeaItemHelper in ITEM mode and making the row's
 * container open IdeaActivity for that idea's id from the given fragment.
 */
package app.ideas

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.Idea
import com.welmelio.guudjob.userinterface.ideas.IdeaActivity
import com.welmelio.guudjob.userinterface.ideas.IdeaItemHelper

class IdeaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val helper = IdeaItemHelper(itemView, IdeaItemHelper.Mode.ITEM)
    private val container: View = itemView.findViewById(R.id.ideaItemContainer)

    fun bind(idea: Idea, fragment: Fragment) {
        helper.bind(idea)
        container.setOnClickListener { IdeaActivity.start(fragment, idea.id) }
    }

}
