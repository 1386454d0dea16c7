/*
 * Puts text into a dialog's message view, from either a given CharSequence or a resource id.
 * enableLinks and setLineSpacing change the view and also set flags, so they must be called before
 * setMessage to affect it. setMessage falls back to a default line spacing from DialogTextHelper
 * when none was set.
 */
package app.dialog2

import android.text.Html
import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog as ConfirmDialog
import app.dialog.DialogTextStyle
import app.dialoglinks.LambdaTransformationMethod
import app.dialogutils.DialogTextHelper

/** Binds message text to the dialog's message view, optionally as HTML. */
internal class MessageTextBinder(
  private val dialog: ConfirmDialog,
  private val messageView: TextView
) {
  /**
   * Also controls HTML parsing: setMessage parses text as HTML only after enableLinks has set
   * this.
   */
  private var linkified = false
  private var lineSpacingSet = false

  fun enableLinks(onUrlClick: ((String) -> Unit)? = null): MessageTextBinder {
    linkified = true
    if (onUrlClick != null) messageView.transformationMethod = LambdaTransformationMethod(onUrlClick)
    messageView.movementMethod = LinkMovementMethod.getInstance()
    return this
  }

  fun setLineSpacing(multiplier: Float): MessageTextBinder {
    lineSpacingSet = true
    messageView.setLineSpacing(0f, multiplier)
    return this
  }

  private fun toDisplayText(text: CharSequence?, isHtml: Boolean): CharSequence? {
    if (text == null) return null
    return if (isHtml) Html.fromHtml(text.toString()) else text
  }

  fun setMessage(res: Int?, text: CharSequence?) {
    if (!lineSpacingSet)
      setLineSpacing(
        DialogTextHelper.lineSpacingFor(dialog.context(), DialogTextStyle.MESSAGE, 1.1f)
      )
    // A non-null text wins; the resource id is resolved only when text is null.
    val filtered: CharSequence? = toDisplayText(text, linkified)
    messageView.text =
      filtered ?: DialogTextHelper.resolveMessage(dialog, res, html = linkified)
  }
}
