/*
 * Route state that hands the user id, possibly null, to the fragment.
 */
package profile.route

class SuccessState(private val userId: String?) : RouteState() {

    override fun apply(fragment: ProfileRouteFragment) {
        super.apply(fragment)
        fragment.setUserId(userId)
    }
}
