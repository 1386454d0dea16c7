/*
 * Action for a forbidden reply, forwarded to the fragment as notifyForbidden.
 */
package app.rating4

class ForbiddenAction : RateAction() {
    override fun apply(fragment: BaseRatingFragment) {
        super.apply(fragment)
        fragment.notifyForbidden()
    }
}
