/*
 * Action with no effect, used before any load result exists.
 */
package user.routing

class NoOpAction : FragmentAction()
