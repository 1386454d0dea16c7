package app.twitter.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Creates TwitterSearchViewModel with the stored maxUsers for any requested class, returned
 * through an unchecked cast to T.
 */
class TwitterSearchViewModelFactory(private val maxUsers: Int?) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return TwitterSearchViewModel(
            maxUsers
        ) as T
    }

}
