/*
 * Sets the fragment's loading state to false when performed.
 */
package app.rating5

class DisableInputAction : FragmentAction() {
    override fun perform(fragment: CreateInternalRatingFragment) {
        fragment.setLoading(false)
    }
}
