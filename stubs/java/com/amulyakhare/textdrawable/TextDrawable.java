// Stand-in for TextDrawable (com.amulyakhare:com.amulyakhare.textdrawable), which no registry serves: a
// rectangle in the given colour with the text centred on it in white, and an optional border in a
// darker shade of the colour.
package com.amulyakhare.textdrawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;

public class TextDrawable extends ShapeDrawable {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String text;
    private final int borderThickness;

    private TextDrawable(Builder builder) {
        super(new RectShape());
        text = builder.text;
        borderThickness = builder.borderThickness;
        getPaint().setColor(builder.color);
        textPaint.setColor(Color.WHITE);
        // The default typeface is used here; the library's builder defaults to sans-serif-light.
        textPaint.setTextAlign(Paint.Align.CENTER);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderThickness);
        borderPaint.setColor(Color.rgb((int) (0.9f * Color.red(builder.color)),
                (int) (0.9f * Color.green(builder.color)), (int) (0.9f * Color.blue(builder.color))));
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect bounds = getBounds();
        if (borderThickness > 0) {
            RectF rect = new RectF(bounds);
            rect.inset(borderThickness / 2f, borderThickness / 2f);
            canvas.drawRect(rect, borderPaint);
        }
        textPaint.setTextSize(Math.min(bounds.width(), bounds.height()) / 2f);
        float baseline = bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, bounds.exactCenterX(), baseline, textPaint);
    }

    public static class Builder {
        private String text = "";
        private int color = Color.GRAY;
        private int borderThickness;

        private Builder() {
        }

        public Builder beginConfig() {
            return this;
        }

        public Builder withBorder(int thickness) {
            borderThickness = thickness;
            return this;
        }

        public Builder endConfig() {
            return this;
        }

        public TextDrawable build(String text, int color) {
            this.text = text;
            this.color = color;
            return new TextDrawable(this);
        }
    }
}
