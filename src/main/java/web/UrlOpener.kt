/*
 * Builds a VIEW intent for the URL, wraps it in a chooser when a title is given, and starts it
 * from the caller's context. It returns whether an activity took the intent.
 */
package web

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens a link in an app that handles it; with a title, the user picks the app from a chooser
 * showing that title. Without a context, or with no app for the link, nothing opens and false is
 * returned.
 */
object UrlOpener {

    @JvmStatic
    @JvmOverloads
    fun openUrl(context: Context?, url: String, title: String = ""): Boolean {
        context ?: return false
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // An empty title, the default, means no chooser, so the system's default handler for the
        // link opens it.
        val intent = if (title.isEmpty()) view else Intent.createChooser(view, title)
        // A context that is not an Activity has no task to start into, so NEW_TASK is added;
        // without the flag, starting from such a context fails.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // Only ActivityNotFoundException becomes false; any other exception from startActivity
        // reaches the caller.
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }
}
