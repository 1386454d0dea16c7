/*
 * Action that carries the loaded user id to the fragment's success notification.
 */
package user.routing

class SuccessAction(private val userId: String) : FragmentAction() {

    override fun apply(fragment: UserUrlRouterFragment) {
        super.apply(fragment)
        fragment.notifySuccess(userId)
    }
}
