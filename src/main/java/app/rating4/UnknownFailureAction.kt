/*
 * Action for an unknown failure, forwarded to the fragment as notifyUnknownError.
 */
package app.rating4

class UnknownFailureAction : RateAction() {
    override fun apply(fragment: BaseRatingFragment) {
        super.apply(fragment)
        fragment.notifyUnknownError()
    }
}
