/*
 * Draws a one-pixel horizontal rule at the bottom edge of each laid-out child except the last.
 * Each rule runs from the left padding plus the inset to the right padding, using one shared
 * paint.
 */
package decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a one-pixel divider under every row but the last, starting startInset pixels from the
 * left edge.
 */
class ListItemDecoration(private val startInset: Int) : RecyclerView.ItemDecoration() {

    /**
     * Created once and reused on every draw.
     */
    private val paint = Paint().apply { color = DIVIDER_COLOR }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Stops one short of childCount, so the last child currently laid out gets no rule. With
        // zero or one child nothing is drawn.
        for (i in 0 until parent.childCount - 1) {
            val child: View = parent.getChildAt(i)
            // The rule's top is the child's bottom edge and its bottom is one pixel lower.
            val bottom = child.bottom.toFloat()
            canvas.drawRect(
                (parent.paddingLeft + startInset).toFloat(), bottom,
                (parent.width - parent.paddingRight).toFloat(), bottom + 1, paint
            )
        }
    }

    private companion object {
        const val DIVIDER_COLOR = 0x1F000000
    }
}
