/*
 * Base for results the presenter applies to its fragment; the default does nothing.
 */
package user.routing

abstract class FragmentAction {

    open fun apply(fragment: UserUrlRouterFragment) {}
}
