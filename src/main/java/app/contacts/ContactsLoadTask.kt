/*
 * Runs the contact search off the main thread and hands the outcome to a callback on the main
 * thread. If the search throws, the exception is kept in a field and an empty list is returned, so
 * onPostExecute logs the error and calls onError instead of onSuccess.
 */
package app.contacts

import android.os.AsyncTask
import app.contacts.search.ContactSearch
import app.support.ErrorLogger
import com.welmelio.guudjob.android.models.Contact

class ContactsLoadTask(
        private val callback: ContactsCallback
) : AsyncTask<Void, Void, List<Contact>>() {
    private val logTag by lazy { javaClass.simpleName }

    private val repository = ContactSearch()
    private var error: Exception? = null

    override fun doInBackground(vararg params: Void): List<Contact> {
        return try {
            repository.search()
        } catch (exception: Exception) {
            error = exception
            emptyList()
        }
    }

    override fun onPostExecute(contacts: List<Contact>) {
        // Copied to a local so the mutable field can be smart-cast to non-null.
        val error = this.error
        if (error != null) {
            ErrorLogger.logError(logTag, error)
            callback.onError()
        } else {
            callback.onSuccess(contacts)
        }
    }

    interface ContactsCallback {
        fun onSuccess(contacts: List<Contact>)
        fun onError()
    }
}
