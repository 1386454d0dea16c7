/*
 * Extends QuestionsFragment so that its adapter is built with a rating id read from the arguments.
 * The factory stores that id together with the question list.
 */
package rating2

import android.os.Bundle
import com.welmelio.guudjob.android.models.Question
import com.welmelio.guudjob.userinterface.rating.question.QuestionsLoader as QuestionsAdapter
import com.welmelio.guudjob.userinterface.rating.question.QuestionsFragment

class RatingQuestionsFragment : QuestionsFragment() {

    companion object Factory {
            fun create(
                ratingId: String,
                questions: List<Question>
            ): RatingQuestionsFragment {
            return RatingQuestionsFragment().apply {
                arguments = Bundle().apply {
                    putString("ratingId", ratingId)
                    // putParcelableArrayList needs an ArrayList, so the list is copied into one.
                    putParcelableArrayList("questions", ArrayList(questions))
                }
            }
        }
    }

    /**
     * The id is read on first use and throws if the fragment was not built through create.
     */
    private val ratingId : String by lazy {
        arguments!!
            .getString("ratingId")!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun createAdapter(): QuestionsAdapter {
        // context!! requires the fragment to be attached whenever createAdapter is called.
        return QuestionsAdapter(context!!, ratingId)
    }
}
