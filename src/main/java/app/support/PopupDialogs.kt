package app.support

import android.content.Context
import app.extensions.openUrl
import com.afollestad.materialdialogs.MaterialDialog
import com.guudjob.aconnect.R

/**
 * Shows popups for specific use cases.
 */
class PopupDialogs {
    companion object PopupDialogFactory {
        /**
         * Shows an HTML message popup whose button opens the url you provide
         */
        fun showLinkPopup(context: Context,
                          message: String,
                          url: String,
                          buttonText: String) {
            // The message is rendered as HTML, so markup in message is interpreted, not shown
            // literally.
            with(MaterialDialog(context)) {
                this.message(text = message) {
                    html()
                }
                positiveButton(text = buttonText) {
                    // Uri.parse does not check the url; if no activity can handle it, the tap
                    // only closes the popup.
                    context.openUrl(url)
                }
                show()
            }
        }

        /**
         * Shows a simple message popup
         */
        fun showMessagePopup(context: Context,
                          message: String) {
            with(MaterialDialog(context)) {
                this.message(text = message) {
                    html()
                }
                // The button has no action beyond closing the dialog.
                positiveButton(R.string.popup_main_share_close)
                show()
            }
        }
    }
}
