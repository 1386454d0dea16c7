/*
 * Draws a filled triangle pointing up: the apex at the top centre and the base along the bottom
 * edge, inset on both sides by the horizontal padding. The fill color comes from attribute index 0
 * and defaults to red.
 */
package com.welmelio.guudjob.userinterface.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import app.resources3.StyleableAttrs;

public class TriangleView extends View {
    private int color;
    private Path path;
    private Paint paint;

    public TriangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        readAttributes(context, attrs, defStyleAttr, defStyleRes);
        initDrawing();
    }

    private void initDrawing() {
        path = new Path();
        paint = new Paint();
        paint.setColor(color);
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, StyleableAttrs.TriangleViewAttrs, defStyleAttr, defStyleRes
        );
        try {
            // Read once here; later changes to the attribute do not reach the paint, which is set
            // in initDrawing.
            color = a.getColor(0, Color.RED);
        } finally {
            a.recycle();
        }
    }

    //region Calculations
    private float getHorizontalPadding() {
        // Uses the larger absolute value of left and start padding for both ends of the base.
        return Math.max(Math.abs(getPaddingLeft()), Math.abs(getPaddingStart()));
    }
    //endregion

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float horizontalPadding = getHorizontalPadding();

        // One Path is reused across draws, so it is reset first. Example: width 100, height 50,
        // padding 10 gives points (10,50), (50,0), (90,50).
        path.reset();
        path.moveTo(horizontalPadding, getHeight());
        path.lineTo(getWidth() / 2f, 0);
        path.lineTo(getWidth() - horizontalPadding, getHeight());
        path.lineTo(horizontalPadding, getHeight());
        path.close();

        canvas.drawPath(path, paint);
    }
}
