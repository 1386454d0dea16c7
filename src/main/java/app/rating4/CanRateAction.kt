/*
 * Action for a positive check, forwarded to the fragment as notifyCanRate.
 */
package app.rating4

class CanRateAction : RateAction() {
    override fun apply(fragment: BaseRatingFragment) {
        super.apply(fragment)
        fragment.notifyCanRate()
    }
}
