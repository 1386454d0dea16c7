/*
 * A state that renders by calling the fragment's showLoading after the base render.
 */
package app.company

class LoadingState : ViewState() {

    override fun render(fragment: CompanyRouterFragment) {
        super.render(fragment)
        fragment.showLoading()
    }
}
