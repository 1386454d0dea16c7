/*
 * Loads the home configuration after first showing progress, keeps the result for the main company
 * id and publishes it as a HomeConfigurationAction; failures are passed to onFailure.
 */
package home

import app.network.HomeConfigurationLoader
import com.welmelio.guudjob.android.models.HomeConfiguration
import ui.presenter.Presenter
import ui.presenter.ProgressShownState

class HomePresenter : Presenter() {

    private var homeConfiguration: HomeConfiguration? = null

    private val repository by lazy {
        HomeConfigurationLoader()
    }

    fun getMainCompanyId(): String? {
        return homeConfiguration?.mainCompanyId
    }

    fun loadHome() {

        setState(ProgressShownState())

        repository
            .setSuccessCallback {

                // Kept so getMainCompanyId returns null until a load has succeeded.
                homeConfiguration = it
                setState(HomeConfigurationAction(it))
            }

            .setFailureCallback {

                onFailure(it)
            }

            .loadConfiguration()
    }
}
