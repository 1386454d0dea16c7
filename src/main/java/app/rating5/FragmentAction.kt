/*
 * Base for deferred UI updates that the presenter runs against its fragment.
 */
package app.rating5

abstract class FragmentAction {
    abstract fun perform(fragment: CreateInternalRatingFragment)
}
