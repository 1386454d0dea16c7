/*
 * Resource lookups, plus keyboard and list helpers, that resolve through the application instance
 * or the given view, so callers need not pass a context.
 */
package app.support

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.welmelio.guudjob.Guudjob

/**
 * Resource and view helpers that need no caller context; resources come from the application.
 */
object ColorResources {

    @JvmStatic
    @ColorInt
    fun getColor(@ColorRes colorRes: Int): Int = ContextCompat.getColor(Guudjob.getInstance(), colorRes)

    /**
     * May return null, as ContextCompat.getDrawable is nullable.
     */
    @JvmStatic
    fun getRatingIcon(code: RatingIconCode): Drawable? = ContextCompat.getDrawable(Guudjob.getInstance(), code.iconRes)

    /**
     * Does nothing for a null activity or one without a focused view.
     */
    @JvmStatic
    fun hideKeyboard(activity: Activity?) {
        activity?.currentFocus?.let { hideKeyboard(it) }
    }

    @JvmStatic
    fun hideKeyboard(view: View) {
        // Uses the view's own context, so a view from any window works. Flag 0 hides the keyboard
        // even if it was shown explicitly.
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * True once the last item is visible; an empty list counts as scrolled to the end.
     */
    @JvmStatic
    fun isScrolledToEnd(layoutManager: LinearLayoutManager): Boolean =
        layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - 1

    /**
     * Same check as isScrolledToEnd. With 10 items, a last visible position of 9 gives 9 >= 9,
     * which is true, and 8 gives false. An empty list gives -1 >= -1.
     */
    @JvmStatic
    fun isAtBottom(layoutManager: LinearLayoutManager): Boolean = isScrolledToEnd(layoutManager)
}
