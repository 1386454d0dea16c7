package app.extensions

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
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
