/*
 * Action that reports a network failure to the fragment's listener.
 */
package user.routing

class NetworkFailureAction : FragmentAction() {

    override fun apply(fragment: UserUrlRouterFragment) {
        super.apply(fragment)
        fragment.notifyNetworkFailure()
    }
}
