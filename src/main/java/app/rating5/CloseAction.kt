/*
 * Shows the generic error on the fragment, then finishes it.
 */
package app.rating5

class CloseAction : FragmentAction() {
    override fun perform(fragment: CreateInternalRatingFragment) {
        fragment.showGenericError()
        fragment.finish()
    }
}
