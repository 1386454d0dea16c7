/*
 * A state that renders by calling the fragment's showMain after the base render.
 */
package app.company

class MainState : ViewState() {

    override fun render(fragment: CompanyRouterFragment) {
        super.render(fragment)
        fragment.showMain()
    }
}
