/*
 * Fetches the summary of available locales once, at construction, and exposes it read-only outside
 * the class.
 */
package app.ratings.viewmodel

import androidx.lifecycle.ViewModel
import app.network.GlovoScreenRepository

class RatingSummaryViewModel : ViewModel() {

    private val repository = GlovoScreenRepository()

    var summary = repository.getAvailableLocales()
        private set
}
