/*
 * Reads the contacts provider's email data table into Contact objects, one per email row. A person
 * with several addresses therefore yields several contacts.
 */
package app.contacts.search

import android.content.Context
import android.provider.ContactsContract
import com.welmelio.guudjob.android.models.Contact

class EmailContactSource(private val context: Context) {

    fun loadEmailContacts() : List<Contact> {
        // use closes the cursor on every exit, including the return from inside the block.
        context.contentResolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, EMAIL_PROJECTION, null, null, null)!!.use {
            val contacts = ArrayList<Contact>(it.count)
            // On an empty cursor isAfterLast is already true, so the loop is skipped and an empty
            // list is returned.
            it.moveToFirst()
            while (!it.isAfterLast) {
                // Indexes 0 to 3 follow EMAIL_PROJECTION order, so reordering the projection
                // shifts which value lands in each Contact field.
                val lookup = it.getString(0)
                val name = it.getString(1)
                val photo = it.getString(2)
                val email = it.getString(3)
                contacts += Contact(lookup, name, photo, email)
                it.moveToNext()
            }

            return contacts
        }
    }

    companion object {
        private val EMAIL_PROJECTION = arrayOf(
                ContactsContract.CommonDataKinds.Email.LOOKUP_KEY,
                ContactsContract.CommonDataKinds.Email.DISPLAY_NAME_PRIMARY,
                ContactsContract.CommonDataKinds.Email.PHOTO_URI,
                ContactsContract.CommonDataKinds.Email.DATA) // The 'data' field is the e-mail address

    }
}
