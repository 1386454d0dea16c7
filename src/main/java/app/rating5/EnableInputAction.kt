/*
 * Sets the fragment's loading state to true when performed.
 */
package app.rating5

class EnableInputAction : FragmentAction() {
    override fun perform(fragment: CreateInternalRatingFragment) {
        fragment.setLoading(true)
    }
}
