/*
 * Narrows a contact list in one pass, keeping input order. Each contact must first pass the
 * caller's predicate. Its name is then checked against the query with equalsIgnoringAccents, and a
 * null query skips that check.
 */
package app.contacts.search

import app.extensions.equalsIgnoringAccents
import com.welmelio.guudjob.android.models.Contact

class ContactFilter {

    /**
     * With the default predicate every contact passes the first test, so only the query narrows
     * the result.
     */
    fun filterContacts(contacts: List<Contact>, query: String?, filter: (Contact) -> Boolean = AcceptAllFilter.ACCEPT_ALL): List<Contact> {
        val filteredContacts = mutableListOf<Contact>()

        for (contact in contacts) {
            if (filter(contact)) {
                val name = contact.name
                if (query == null || name.equalsIgnoringAccents(query)) {
                    filteredContacts += contact
                }
            }
        }

        return filteredContacts
    }


    /**
     * A shared singleton lambda object, used so the default argument needs no new allocation per
     * call.
     */
    internal class AcceptAllFilter : (Contact) -> Boolean {

        override fun invoke(contact: Contact) = true

        companion object {
            @JvmField
            val ACCEPT_ALL: AcceptAllFilter = AcceptAllFilter()
        }
    }
}
