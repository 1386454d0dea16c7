/*
 * A state that renders by calling the fragment's showError after the base no-op render.
 */
package app.company

class ErrorState : ViewState() {

    override fun render(fragment: CompanyRouterFragment) {
        super.render(fragment)
        fragment.showError()
    }
}
