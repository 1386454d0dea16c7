package app.support

import android.content.Context
import android.content.Intent
import android.net.Uri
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
                    // Uri.parse does not check the url; if no activity can handle it,
                    // startActivity throws when the button is tapped.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    context.startActivity(intent);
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
