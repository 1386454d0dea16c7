/*
 * Route state that, when applied, reports a forbidden failure.
 */
package profile.route

class ForbiddenState : RouteState() {

    override fun apply(fragment: ProfileRouteFragment) {
        super.apply(fragment)
        fragment.showForbiddenFailure()
    }
}
