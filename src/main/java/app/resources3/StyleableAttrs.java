/*
 * Gathers the styleable attribute arrays that custom views pass when reading their XML attributes.
 */
package app.resources3;

import com.guudjob.aconnect.R;

/**
 * Attribute sets read by the custom views; the index of each attribute follows its order in the
 * declare-styleable.
 */
public final class StyleableAttrs {
    public static final int[] SectionHeaderView = R.styleable.SectionHeaderView;
    public static final int[] TriangleViewAttrs = R.styleable.TriangleView;
    public static final int[] EnhacedTextInputLayoutAttrs = R.styleable.EnhacedTextInputLayout;

    /**
     * Private, so the holder is never instantiated.
     */
    private StyleableAttrs() {
    }
}
