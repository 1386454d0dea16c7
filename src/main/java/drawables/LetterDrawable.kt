/*
 * A ShapeDrawable that fills an oval with the given colour and draws white bold text centred on
 * it. If a border width was set, an outline in a darker shade of the fill is drawn just inside the
 * bounds. Text size and position are worked out from the bounds on every draw, so the drawable
 * scales with whatever size it is given. Instances come only from the Builder.
 */
package drawables

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape

/**
 * A filled circle with text centred on it, e.g. an initial; an optional border is drawn in a
 * darker shade of the fill colour.
 */
class LetterDrawable private constructor(
    private val text: String,
    color: Int,
    private val borderWidth: Int
) : ShapeDrawable(OvalShape()) {

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = Color.WHITE
        typeface = Typeface.DEFAULT_BOLD
        textAlign = Paint.Align.CENTER
    }

    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // The border uses the fill colour darkened by darker.
        this.color = darker(color)
        style = Paint.Style.STROKE
        strokeWidth = borderWidth.toFloat()
    }

    init {
        // Sets the fill colour on the ShapeDrawable's own paint, which super.draw uses.
        paint.color = color
    }

    override fun draw(canvas: Canvas) {
        // Draws the filled oval first, so the border and text go on top of it.
        super.draw(canvas)
        val bounds = bounds
        if (borderWidth > 0) {
            // A stroke is centred on its path, so insetting by half the width keeps it inside the
            // bounds. A width of 4 gives an inset of 2.
            val inset = borderWidth / 2f
            canvas.drawOval(
                bounds.left + inset, bounds.top + inset, bounds.right - inset, bounds.bottom - inset, borderPaint
            )
        }
        // Text is half the smaller side. Bounds of 96 by 60 give a text size of 30.
        textPaint.textSize = minOf(bounds.width(), bounds.height()) / 2f
        // Ascent is negative and descent positive, so this centres the glyph box on the middle.
        // Ascent -44 and descent 12 put the baseline 16 below the centre.
        val baseline = bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2
        canvas.drawText(text, bounds.exactCenterX(), baseline, textPaint)
    }

    /**
     * Created only through builder(). The border width stays 0, meaning no border, unless
     * withBorder is called.
     */
    class Builder internal constructor() {
        private var borderWidth = 0

        /**
         * Returns the same builder unchanged, so calls can be chained.
         */
        fun beginConfig(): Builder = this

        fun withBorder(width: Int): Builder = apply { borderWidth = width }

        /**
         * Also returns the builder unchanged. build takes the text and colour.
         */
        fun endConfig(): Builder = this

        fun build(text: String, color: Int): LetterDrawable = LetterDrawable(text, color, borderWidth)
    }

    companion object {
        fun builder(): Builder = Builder()

        /**
         * Scales each channel by 0.8, rounding down, so a red of 200 becomes 160. Color.rgb makes
         * the result fully opaque, whatever the alpha of the input.
         */
        private fun darker(color: Int): Int = Color.rgb(
            (Color.red(color) * 0.8f).toInt(), (Color.green(color) * 0.8f).toInt(), (Color.blue(color) * 0.8f).toInt()
        )
    }
}
