/*
 * Searches the device's email contacts by name. The source is created lazily on the first search,
 * and each search reloads every row before filtering.
 */
package app.contacts.search

import android.content.Context
import com.welmelio.guudjob.Guudjob
import com.welmelio.guudjob.android.models.Contact

class ContactSearch(context: Context = Guudjob.getInstance()) {

    private val source: EmailContactSource by lazy { EmailContactSource(context) }
    private val filter: ContactFilter = ContactFilter()

    fun search(query: String? = null): List<Contact> {
        return filter.filterContacts(source.loadEmailContacts(), query)
    }
}
