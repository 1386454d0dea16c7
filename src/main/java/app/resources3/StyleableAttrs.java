package app.resources3;

import com.guudjob.aconnect.R;

/**
 * Styleable attribute sets of the app's own views.
 */
public final class StyleableAttrs {
    public static final int[] SectionHeaderView = R.styleable.SectionHeaderView;

    private StyleableAttrs() {
    }
}
