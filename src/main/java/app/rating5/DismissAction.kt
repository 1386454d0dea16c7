/*
 * Shows the network error on the fragment, then dismisses it.
 */
package app.rating5

class DismissAction : FragmentAction() {
    override fun perform(fragment: CreateInternalRatingFragment) {
        fragment.showNetworkError()
        fragment.dismiss()
    }
}
