/*
 * Static helpers for views: one sets visibility on a view that may be null, the other collects
 * every view of a given class in a hierarchy. findChildrenOfType starts a recursive walk in
 * collect, which fills one shared list. Results therefore come out in pre-order: each parent
 * before its children, and siblings in index order.
 */
package app.rating;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * Skips a null view, so views that are not bound can be passed.
     */
    public static void setVisibility(@Nullable View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * All descendants of root, and root itself, that are instances of type, in depth-first order.
     */
    @NonNull
    public static <T extends View> List<T> findChildrenOfType(@NonNull View root, @NonNull Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(root, type, found);
        return found;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        // isInstance also matches subclasses, so asking for TextView returns Buttons as well. A
        // match is still searched inside, so nested views of the same type are all found, outer
        // ones first.
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Recursion goes as deep as the view tree; children are visited by index from 0.
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), type, found);
            }
        }
    }
}
