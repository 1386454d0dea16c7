// Stand-in for Android Simple Tooltip (io.github.douglasjunior:android-simple-tooltip), which no registry
// serves: a popup under the anchor view with an upward arrow and the text on a coloured background.
// Touching outside it dismisses it.
package io.github.douglasjunior.androidSimpleTooltip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class SimpleTooltip {
    private final PopupWindow popup;
    private final View anchorView;

    private SimpleTooltip(Builder builder) {
        Context context = builder.context;
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (8 * density);

        View arrow = new View(context);
        arrow.setBackground(new ArrowDrawable(builder.arrowColor));
        LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams((int) (15 * density), (int) (15 * density));
        arrowParams.gravity = Gravity.CENTER_HORIZONTAL;

        TextView text = new TextView(context);
        text.setText(builder.text);
        text.setTextColor(builder.textColor);
        text.setBackgroundColor(builder.backgroundColor);
        text.setPadding(padding, padding, padding, padding);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(arrow, arrowParams);
        content.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
        anchorView = builder.anchorView;
    }

    /**
     * Nothing but a touch outside the popup closes it, as this class has no dismiss(), unlike the
     * library's tooltip.
     */
    public void show() {
        anchorView.post(() -> {
            // The popup opens only if the anchor is still shown when the posted task runs, so a
            // show() on a hidden anchor does nothing.
            if (anchorView.isShown()) popup.showAsDropDown(anchorView);
        });
    }

    public static class Builder {
        private final Context context;
        private View anchorView;
        private CharSequence text = "";
        private int textColor = Color.BLACK;
        private int backgroundColor = Color.WHITE;
        private int arrowColor = Color.WHITE;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder anchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder backgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder arrowColor(int arrowColor) {
            this.arrowColor = arrowColor;
            return this;
        }

        public SimpleTooltip build() {
            if (anchorView == null) throw new IllegalArgumentException("Anchor view not specified.");
            return new SimpleTooltip(this);
        }
    }

    /** An upward-pointing triangle filling its bounds. */
    private static class ArrowDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        ArrowDrawable(int color) {
            paint.setColor(color);
        }

        @Override
        public void draw(Canvas canvas) {
            Path path = new Path();
            path.moveTo(getBounds().left, getBounds().bottom);
            path.lineTo(getBounds().exactCenterX(), getBounds().top);
            path.lineTo(getBounds().right, getBounds().bottom);
            path.close();
            canvas.drawPath(path, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
