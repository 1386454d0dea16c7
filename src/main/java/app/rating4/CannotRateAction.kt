/*
 * Carries the refusal error code through to the fragment's notifyCannotRate.
 */
package app.rating4

class CannotRateAction(private val errorCode: Int) : RateAction() {
    override fun apply(fragment: BaseRatingFragment) {
        super.apply(fragment)
        fragment.notifyCannotRate(errorCode)
    }
}
