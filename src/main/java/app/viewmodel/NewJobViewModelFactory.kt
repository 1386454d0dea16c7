/*
 * Builds a ChangeJobViewModel from the two ids for any requested class. The cast is unchecked, so
 * a mismatched class shows up only where the result is used.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.changejob.ChangeJobViewModel

class NewJobViewModelFactory(private val profileId: String, private val newJobId: String) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return ChangeJobViewModel(profileId, newJobId) as T
    }
}
