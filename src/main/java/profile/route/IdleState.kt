/*
 * Initial route state: applying it does nothing, because the base apply is empty.
 */
package profile.route

class IdleState : RouteState()
