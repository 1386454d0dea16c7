/*
 * Action that calls the fragment's retry, which forwards onRetry to its listener.
 */
package user.routing

class RetryAction : FragmentAction() {

    override fun apply(fragment: UserUrlRouterFragment) {
        super.apply(fragment)
        fragment.retry()
    }
}
