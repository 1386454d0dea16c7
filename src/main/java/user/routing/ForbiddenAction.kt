/*
 * Action that tells the fragment's listener that access was forbidden.
 */
package user.routing

class ForbiddenAction : FragmentAction() {

    override fun apply(fragment: UserUrlRouterFragment) {
        super.apply(fragment)
        fragment.notifyForbidden()
    }
}
