/*
 * Shares a link as plain text through the system chooser, so the user picks the target app each
 * time.
 */
package sharing

import android.content.Context
import android.content.Intent

/**
 * Opens the system share sheet with the link as plain text.
 */
fun shareLink(context: Context, link: String) {
    val intent = Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_TEXT, link)
    // A null title leaves the chooser heading to the system.
    context.startActivity(Intent.createChooser(intent, null))
}
