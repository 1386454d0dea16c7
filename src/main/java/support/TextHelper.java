/*
 * Sets a TextView's text and shows the view only when the text is non-empty.
 */
package support;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * Text binding helpers for views.
 */
public final class TextHelper {

    private TextHelper() {
    }

    /**
     * Shows the text, or hides the view when there is none.
     */
    public static void setText(TextView view, String text) {
        view.setText(text);
        // TextUtils.isEmpty treats null as empty too, and GONE also frees the view's layout space.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
