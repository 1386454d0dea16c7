/*
 * View state that hides the progress indicator and passes a loaded home configuration to the view,
 * which must implement HomeView.
 */
package home

import com.welmelio.guudjob.android.models.HomeConfiguration
import ui.presenter.PresenterView
import ui.presenter.ViewState

class HomeConfigurationAction(private val configuration: HomeConfiguration)
    : ViewState(){

    override fun apply(view: PresenterView) {
        super.apply(view)

        view.setProgressVisible(false)
        (view as HomeView).onHomeConfigurationLoaded(configuration)

    }
}
