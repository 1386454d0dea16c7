/*
 * Static helpers that compare an achieved value with a target to color a progress bar or choose a
 * status icon, and that format two percentages with smaller trailing text. The String overloads
 * convert with toFloatOrZero and delegate to the Float versions.
 */
package app.support

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.widget.ImageView
import android.widget.ProgressBar
import app.extensions.toFloatOrZero
import com.guudjob.aconnect.R

abstract class ProgressViews {
    companion object ProgressViewHelper {
       fun setProgressWithColor(
            context: Context, pb: ProgressBar, n1: Float, n2: Float
        ) {
            // Both values are truncated for the bar, but the color compares the raw floats: 7.9
            // against 8 gives progress 7 of max 8 on a red bar.
            pb.max = n2.toInt()
            pb.progress = n1.toInt()
            pb.progressDrawable = context.resources.getDrawable(if (n1 >= n2) R.drawable.green_progress else R.drawable.red_progress)
        }

        fun setProgressFromStrings(context: Context, pb: ProgressBar, n1: String?, n2: String?) {
            setProgressWithColor(context, pb, n1.toFloatOrZero(), n2.toFloatOrZero())
        }

        fun setPerformanceIcon(imageView : ImageView, current: Float, expected: Float) {
            // Meeting the target exactly shows the green check, matching the bar's n1 >= n2 rule.
            imageView.setImageResource(if (current < expected) R.drawable.ic_performance_red_warning else R.drawable.ic_performance_green_check)
        }

        fun setPerformanceIconFromStrings(imageView : ImageView, n1: String?, n2:String?) {
            setPerformanceIcon(imageView, n1.toFloatOrZero(), n2.toFloatOrZero())
        }

        fun buildPercentText(n1: String, n2: String): SpannableString {
            val testColoredText = "$n1%/$n2%"
            val spannable = SpannableString(testColoredText)
            // For 80 and 100 the text is 80%/100%. The first % at index 2 is drawn at half size,
            // and /100% is drawn at quarter size.
            val firstPercentIndex = testColoredText.indexOf("%", 0, false)
            spannable.setSpan(
                RelativeSizeSpan(0.5F),
                firstPercentIndex,
                firstPercentIndex + 1,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                RelativeSizeSpan(0.25F),
                firstPercentIndex + 1,
                testColoredText.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            return spannable
        }
    }
}
