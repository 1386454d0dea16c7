/*
 * Shows the success state on the fragment when performed.
 */
package app.rating5

class ShowRatingFormAction : FragmentAction() {
    override fun perform(fragment: CreateInternalRatingFragment) {
        fragment.showSuccess()
    }
}
