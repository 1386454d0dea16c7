/*
 * Receives the loaded home configuration from HomeConfigurationAction.
 */
package home

import com.welmelio.guudjob.android.models.HomeConfiguration

interface HomeView {

    fun onHomeConfigurationLoaded(configuration: HomeConfiguration)
}
