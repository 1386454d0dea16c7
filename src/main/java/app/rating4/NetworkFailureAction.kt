/*
 * Action for a network failure, forwarded to the fragment as notifyNetworkError.
 */
package app.rating4

class NetworkFailureAction : RateAction() {
    override fun apply(fragment: BaseRatingFragment) {
        super.apply(fragment)
        fragment.notifyNetworkError()
    }
}
