/*
 * Route state that, when applied, reports a network failure to the fragment.
 */
package profile.route

class NetworkFailureState : RouteState() {

    override fun apply(fragment: ProfileRouteFragment) {
        super.apply(fragment)
        fragment.showNetworkFailure()
    }
}
