/*
 * Creates an IdeaCommentsViewModel bound to one idea id, whatever modelClass is requested, with an
 * unchecked cast.
 */
package ideas.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CommentsViewModelFactory (private val ideaId: String) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return IdeaCommentsViewModel(ideaId) as T
    }

}
