/*
 * Extends the material text input layout with a helper-text line below the field and an optional
 * clear button inside the field's end container. The constructor reads the helper text, its color
 * and the clear-icon flag from styled attributes. During inflation, addView remembers the
 * FrameLayout child and replays any stored helper text once the EditText arrives. onFinishInflate
 * then attaches a text watcher, inserts the clear icon and sets its first visibility. Helper text
 * and error are kept mutually exclusive, and the stored helper text is shown again when the error
 * is turned off.
 */
package com.welmelio.guudjob.userinterface.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

import com.google.android.material.textfield.TextInputLayout;
import com.guudjob.aconnect.R;

import java.lang.ref.WeakReference;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import app.resources3.StyleableAttrs;
import app.support.ColorResources;

/**
 * Extended input text layout, with following additional funcionality:</br>
 *     1. Allow helper text</br>
 *     2. Allow clearing th text</br>
 */
public class EnhacedTextInputLayout extends TextInputLayout {
    //region Private classes
    private static class ClearClickListener implements View.OnClickListener {
        /**
         * Weak reference, so the click listener held by the icon does not keep the layout
         * reachable; once the layout is collected a click does nothing.
         */
        private final WeakReference<EnhacedTextInputLayout> layoutRef;

        private ClearClickListener(final EnhacedTextInputLayout layout) {
            this.layoutRef = new WeakReference<>(layout);
        }

        @Override
        public void onClick(View v) {
            final EnhacedTextInputLayout layout = layoutRef.get();
            if (layout != null) {
                layout.clearText();
            }
        }
    }

    /**
     * Only afterTextChanged acts: after every edit, including the setText("") done by clearText,
     * it re-evaluates whether the clear icon should show.
     */
    private static class TextChangeWatcher implements TextWatcher {
        private final WeakReference<EnhacedTextInputLayout> layoutRef;

        private TextChangeWatcher(EnhacedTextInputLayout layout) {
            this.layoutRef = new WeakReference<>(layout);
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int i1, int i2) {
            // Nothing to do here
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int i1, int i2) {
            // Nothing to do here
        }

        @Override
        public void afterTextChanged(Editable editable) {
            final EnhacedTextInputLayout layout = layoutRef.get();
            if (layout != null) {
                layout.updateClearIcon();
            }
        }
    }
    //endregion

    //region Constants
    private static final Interpolator helperInterpolator = new FastOutSlowInInterpolator();
    //endregion

    //region Private fields
    private ColorStateList helperTextColor;
    /**
     * Last helper text passed in, kept even while an error hides the helper view so
     * setErrorEnabled(false) can show it again.
     */
    private CharSequence helperText;
    private TextView helperTextView;
    /**
     * Set from addView to the last FrameLayout child added; if none is ever added it stays null
     * and addClearIcon creates no icon.
     */
    private FrameLayout endContainer;
    private ImageView clearIcon;

    private boolean helperTextEnabled = false;
    /**
     * Local copy of the error state, used by setErrorEnabled to skip calls that change nothing.
     */
    private boolean errorEnabled = false;
    private boolean clearIconEnabled = false;
    //endregion

    public EnhacedTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attribute indices follow the order of EnhacedTextInputLayoutAttrs: 0 is the clear-icon
        // flag (default false), 1 the helper text, 2 the helper color, which is null when unset.
        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableAttrs.EnhacedTextInputLayoutAttrs, 0, 0);
        try {
            helperTextColor = a.getColorStateList(2);
            helperText = a.getText(1);
            clearIconEnabled = a.getBoolean(0, false);
        } finally {
            a.recycle();
        }
    }

    //region Clear text
    private void clearText() {
        EditText editText = getEditText();
        if (editText != null) {
            // The attached TextChangeWatcher sees the now empty text and hides the clear icon.
            editText.setText("");
        }
    }

    private void hideClearIcon() {
        // Acts only on a VISIBLE icon so the fade-out is not replayed on every keystroke while the
        // field stays empty.
        if (clearIcon != null && clearIcon.getVisibility() == View.VISIBLE) {
            clearIcon.setAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out));
            clearIcon.setVisibility(View.INVISIBLE);
        }
    }

    private void attachTextWatcher() {
        EditText editText = getEditText();
        if (editText != null) {
            // Each call registers another watcher; it is called once, from onFinishInflate.
            editText.addTextChangedListener(new TextChangeWatcher(this));
        }
    }

    private void showClearIcon() {
        if (clearIcon != null && clearIcon.getVisibility() == View.INVISIBLE) {
            clearIcon.setAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in));
            clearIcon.setVisibility(View.VISIBLE);
        }
    }

    private void addClearIcon() {
        if (endContainer != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );

            params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
            clearIcon = new ImageView(getContext());
            clearIcon.setImageResource(R.drawable.ic_cancel_black_24dp);
            int color = ColorResources.getColor(R.color.gdj_material_grey_300);
            clearIcon.setImageTintList(ColorStateList.valueOf(color));

            // Index childCount - 1 puts the icon before the container's last child; for an empty
            // container the index is -1, which ViewGroup treats as append.
            endContainer.addView(clearIcon, endContainer.getChildCount() - 1, params);

            clearIcon.setVisibility(INVISIBLE);
            clearIcon.setOnClickListener(new ClearClickListener(this));
        }
    }

    private void updateClearIcon() {
        EditText editText = getEditText();
        if (editText != null) {
            Editable text = editText.getText();
            // The icon shows only when the feature is enabled and the field has text, for example
            // after typing "a"; otherwise it is hidden, also when the feature is off.
            if (clearIconEnabled && text != null && !text.toString().isEmpty()) {
                showClearIcon();
            } else {
                this.hideClearIcon();
            }
        }
    }
    //endregion

    //region Overriden
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Helper text read from attributes is applied once the EditText exists, because the helper
        // view copies the EditText's padding when it is created.
        if (child instanceof EditText && !TextUtils.isEmpty(helperText)) {
            setHelperText(helperText);
        }
        if (child instanceof FrameLayout) {
            endContainer = (FrameLayout) child;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Order matters: endContainer is found by addView during inflation, the icon must exist
        // before updateClearIcon can set its first state, such as visible for prefilled text.
        attachTextWatcher();
        addClearIcon();
        updateClearIcon();
    }

    @Override
    public void setErrorEnabled(boolean enabled) {
        if (errorEnabled == enabled) {
            // Nothing to do here
            return;
        }
        errorEnabled = enabled;
        // The helper view is removed before the error view is enabled, so the two never show
        // together.
        if (enabled && helperTextEnabled) {
            setHelperTextEnabled(false);
        }
        super.setErrorEnabled(enabled);
        // Example: with helper text "Optional", turning the error on then off recreates the helper
        // view and fades "Optional" back in.
        if (!enabled && !TextUtils.isEmpty(helperText)) {
            // Restore helper text
            setHelperText(helperText);
        }
    }

    @Override
    public void setHelperText(CharSequence helperText) {
        // Keep helper text so it can be restored after error
        this.helperText = helperText;
        // While disabled, empty text is only stored; non-empty text enables the helper, which
        // turns any error off.
        if (!helperTextEnabled) {
            if (TextUtils.isEmpty(helperText)) {
                // Helper is not enabled and given helperText is empty, none action
                return;
            }

            // Force-enable helper text
            setHelperTextEnabled(true);
        }
        // Fades in from alpha 0 to 1 over 200 ms; setListener(null) drops a fade-out end listener
        // left from an earlier hide so it cannot blank the new text.
        if (!TextUtils.isEmpty(helperText)) {
            helperTextView.setText(helperText);

            helperTextView.setVisibility(VISIBLE);
            ViewCompat.setAlpha(helperTextView, 0f);

            // Animate appearance
            ViewCompat.animate(helperTextView).alpha(1f)
                    .setDuration(200)
                    .setInterpolator(helperInterpolator)
                    .setListener(null).start();

        } else {
            // Fades out only a visible view; the end listener clears the text and makes it
            // INVISIBLE once the animation finishes.
            if (helperTextView.getVisibility() == VISIBLE) {
                // Animate dissapearance

                ViewCompat.animate(helperTextView).alpha(0f).setDuration(200)
                        .setInterpolator(helperInterpolator)
                        .setListener(new ViewPropertyAnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(View view) {
                                ((TextView) view).setText(null);
                                view.setVisibility(INVISIBLE);
                            }
                        }).start();
            }
        }
        // Tells accessibility services the window content has changed.
        sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
    }

    @Override
    public void setHelperTextEnabled(boolean enabled) {
        if (helperTextEnabled == enabled) {
            return;
        }
        // Enabling the helper turns the error off first, mirroring setErrorEnabled.
        if (enabled && errorEnabled) {
            setErrorEnabled(false);
        }
        if (helperTextEnabled != enabled) {
            if (enabled) {
                // The helper view is built once per enabled period; disabling removes it and nulls
                // the field, so re-enabling builds a fresh one.
                if (helperTextView == null) {
                    helperTextView = new TextView(getContext());
                    helperTextView.setTextAppearance(getContext(), R.style.HelperTextAppearance);

                    if (helperTextColor != null) {
                        helperTextView.setTextColor(helperTextColor);
                    }

                    helperTextView.setVisibility(INVISIBLE);
                    // Goes through the overridden addView; a plain TextView is neither an EditText
                    // nor a FrameLayout, so none of its extra steps run.
                    addView(helperTextView);
                    if (helperTextView != null && getEditText() != null) {
                        // Lines the helper text up with the EditText's start and end padding and
                        // matches its bottom padding.
                        ViewCompat.setPaddingRelative(helperTextView,
                                ViewCompat.getPaddingStart(getEditText()), 0,
                                ViewCompat.getPaddingEnd(getEditText()), getEditText().getPaddingBottom());
                    }
                }
            } else {
                removeView(helperTextView);
                helperTextView = null;
            }
            helperTextEnabled = enabled;
        }
    }
    //endregion
}
