/*
 * Exposes a loading flag driven by one configuration request, made as soon as the view model is
 * created. A loaded result sets the flag to that value, and any error sets it to false. Until the
 * callback fires, the flag holds no value.
 */
package app.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.errors.ErrorType
import app.network.AcknowledgementRepository

class SearchLoadingViewModel : ViewModel() {
    val loading = MutableLiveData<Boolean>()

    private val tracker by lazy { AcknowledgementRepository() }

    init {
        observeTracker()
    }

    private fun observeTracker() {
        tracker.getPriteNorConfiguration2(object : AcknowledgementRepository.PriteNorConfigCallback {
            override fun onError(errorType: ErrorType) {
                loading.value = false
            }

            override fun onConfigLoaded(loaded: Boolean) {
                loading.value = loaded
            }
        })
    }
}
