/*
 * Thin wrapper over Anko's browse, which starts an ACTION_VIEW intent for the url.
 */
package app.links

import android.content.Context
import org.jetbrains.anko.browse

/**
 * Opens links outside the app; when no app can handle the url nothing happens.
 */
object ExternalLinks {

    fun open(context: Context, url: String) {
        // The Boolean result of browse is discarded, so the caller cannot tell whether anything
        // opened.
        context.browse(url)
    }
}
