/*
 * The base for router states: the default render does nothing, and subclasses add one fragment
 * call.
 */
package app.company

abstract class ViewState {

    open fun render(fragment: CompanyRouterFragment) = Unit
}
