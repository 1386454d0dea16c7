/*
 * Questions screen whose answers go out through VoidRatingQuestionsLoader; create packs the rating
 * id and questions into the arguments that createAdapter and the base fragment read.
 */
package com.welmelio.guudjob.userinterface.rating.question

import android.os.Bundle
import com.welmelio.guudjob.android.models.Question

class VoidRatingQuestionsFragment : QuestionsFragment() {

    companion object {
        fun create(ratingId: String, questions: List<Question>): VoidRatingQuestionsFragment =
            VoidRatingQuestionsFragment().apply {
                arguments = Bundle().apply {
                    putString("ratingId", ratingId)
                    putParcelableArrayList("questions", ArrayList(questions))
                }
            }
    }

    /**
     * Throws when the fragment was built without a rating id.
     */
    override fun createAdapter(): BaseQuestionsLoader =
        VoidRatingQuestionsLoader(requireContext(), requireArguments().getString("ratingId")!!)
}
