/*
 * Base of all route states: the default apply does nothing.
 */
package profile.route

abstract class RouteState {

    open fun apply(fragment: ProfileRouteFragment) {
    }
}
