/*
 * Opens the fragment's extra-questions screen with the submitted rating's questions and id.
 */
package app.rating5

import com.welmelio.guudjob.android.models.InternalRating

class ShowExtraQuestionsAction(private val rating: InternalRating) : FragmentAction() {
    override fun perform(fragment: CreateInternalRatingFragment) {
        fragment.openQuestions(rating.extraQuestions, rating.id)
    }
}
