/*
 * Route state that, when applied, tells the fragment to show loading.
 */
package profile.route

class LoadingState : RouteState() {

    override fun apply(fragment: ProfileRouteFragment) {
        super.apply(fragment)
        fragment.showLoading()
    }
}
