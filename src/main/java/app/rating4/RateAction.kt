/*
 * Base for the outcomes that are replayed on a fragment. By default, apply does nothing.
 */
package app.rating4

abstract class RateAction {
    open fun apply(fragment: BaseRatingFragment) {}
}
