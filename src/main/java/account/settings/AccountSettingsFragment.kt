/*
 * Shows the account preference screen from R.xml.preferences, sets the email summary from the
 * session, and removes the delete-account entry when the flag passed through create is false. The
 * flag travels in the arguments bundle and is read lazily on its first use in onCreate.
 */
package account.settings

import android.os.Bundle
import android.preference.PreferenceFragment
import android.preference.PreferenceScreen
import android.view.View
import app.session.SessionManager
import com.guudjob.aconnect.R

class AccountSettingsFragment : PreferenceFragment() {

    companion object Factory {
        /**
         * Puts the flag into the arguments bundle. A fragment made any other way has no arguments,
         * so the !! in canDeleteLazy throws on the first read.
         */
        fun create(canDeleteAccount: Boolean): AccountSettingsFragment {
            val fragment = AccountSettingsFragment()
            val bundle = Bundle()
            bundle.putBoolean("canDeleteAccount", canDeleteAccount)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val canDeleteLazy = lazy { arguments!!.getBoolean("canDeleteAccount") }
    private val canDeleteAccount by canDeleteLazy
    val viewCache = mutableMapOf<Int, View?>()

    fun clearViews() {
        viewCache.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addPreferencesFromResource(R.xml.preferences)
        val emailPref = findPreference("pref_key_email");

        emailPref.summary = SessionManager.getInstance().getEmail(activity)

        if (!canDeleteAccount) {
            val root = findPreference(getString(R.string.pref_key_root_screen)) as PreferenceScreen
            root.removePreference(findPreference(getString(R.string.pref_key_delete_account)))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }
}
