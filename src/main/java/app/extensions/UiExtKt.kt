/*
 * Extension and top-level helpers for UI work. List scroll checks and keyboard hiding delegate to
 * ColorResources, LiveData observation wraps a lambda in an Observer, and the clipboard and url
 * helpers call platform services directly.
 */
package app.extensions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.support.ColorResources

/**
 * True once the last item is visible; an empty list counts as at the end.
 */
fun LinearLayoutManager.isLastItemVisible(): Boolean = ColorResources.isScrolledToEnd(this)

/**
 * Same check as isLastItemVisible under another name.
 */
fun LinearLayoutManager.isScrolledToEnd(): Boolean = ColorResources.isScrolledToEnd(this)

/**
 * Does nothing for a null activity or one without a focused view.
 */
fun Activity?.hideKeyboard() {
    ColorResources.hideKeyboard(this)
}

@JvmName("hideKeyboardOf")
fun hideKeyboard(activity: Activity?) {
    ColorResources.hideKeyboard(activity)
}

fun Context.copyToClipboard(text: String) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // The text serves as both the clip label and the clip content.
    clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
}

fun <T> LiveData<T>.observeChanges(owner: LifecycleOwner, action: (T) -> Unit) =
    observe(owner, Observer<T> { value -> action(value) })

/**
 * Same as observeChanges but callable without extension syntax. Both observe only while the
 * owner's lifecycle is active.
 */
fun <T> observe(liveData: LiveData<T>, owner: LifecycleOwner, action: (T) -> Unit) =
    liveData.observe(owner, Observer<T> { value -> action(value) })

/**
 * Opens the url in the app that handles it, usually the browser; false when no app can.
 */
fun Context.openUrl(url: String, newTask: Boolean = false): Boolean = try {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    // FLAG_ACTIVITY_NEW_TASK is required when the context is not an activity.
    if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
    true
} catch (e: ActivityNotFoundException) {
    false
}
