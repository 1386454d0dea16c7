/*
 * Relays the privacy dialog's answer to setPrivate. It holds the presenter through a
 * WeakReference, so the dialog does not keep it alive, and once the presenter is collected both
 * answers are ignored.
 */
package app.rating5

import app.rating.PrivacyDialog
import java.lang.ref.WeakReference

class WeakPrivacyListener(presenter: RatingPresenter) : PrivacyDialog.PrivacyListener {
    private val presenterRef = WeakReference(presenter)
    override fun onPrivacyDisabled() {
        val presenter = presenterRef.get()
        presenter?.setPrivate(false)
    }

    override fun onPrivacyEnabled() {
        val presenter = presenterRef.get()
        presenter?.setPrivate(true)
    }

}
