package app.extensions

import android.app.Activity
import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.support.ColorResources

/**
 * True once the last item is visible; an empty list counts as at the end.
 */
fun LinearLayoutManager.isLastItemVisible(): Boolean = ColorResources.isScrolledToEnd(this)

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
    clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
}

fun <T> LiveData<T>.observeChanges(owner: LifecycleOwner, action: (T) -> Unit) =
    observe(owner, Observer<T> { value -> action(value) })

/**
 * Returns null when the fragment has no activity attached; the caller builds and shows it.
 */
fun Fragment.buildAlertDialog(message: CharSequence, init: u00.a_2<DialogInterface>.() -> Unit): u00.a_2<AlertDialog>? =
    activity?.let { u00.d_2.b(it, message, null, init) }
