/*
 * A state that renders by calling the fragment's showOffline after the base render.
 */
package app.company

class OfflineState : ViewState() {

    override fun render(fragment: CompanyRouterFragment) {
        super.render(fragment)
        fragment.showOffline()
    }
}
