/*
 * Asks a yes/no question built from the title and message in its arguments, and reports the answer
 * to an optional Listener. Yes calls onConfirmed. No, the back key and an outside touch all call
 * onCancel. PrivacyListener maps these two calls onto onPrivacyEnabled and onPrivacyDisabled
 * through default methods, so an implementer writes only those two.
 */
package app.rating;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Asks whether the rating should be private. Yes confirms privacy; no, or closing the dialog,
 * declines it.
 */
public class PrivacyDialog extends DialogFragment {

    private static final String ARG_TITLE = "title";
    private static final String ARG_MESSAGE = "message";

    /**
     * Not saved with the fragment. After recreation it stays null, and answers go nowhere, until
     * the host sets it again.
     */
    @Nullable
    private Listener listener;

    public static PrivacyDialog newInstance(String title, String message) {
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MESSAGE, message);
        PrivacyDialog dialog = new PrivacyDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getString(ARG_TITLE))
                .setMessage(args.getString(ARG_MESSAGE))
                .setPositiveButton(android.R.string.yes, (dialog, which) -> {
                    if (listener != null) listener.onConfirmed();
                })
                .setNegativeButton(android.R.string.no, (dialog, which) -> {
                    // This is the listener's onCancel. The fragment's own onCancel below is the
                    // dialog cancel callback with the same name.
                    if (listener != null) listener.onCancel();
                })
                .create();
    }

    /**
     * Back press or outside touch also counts as declining. The No button dismisses without
     * cancelling, so onCancel is not reported twice.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) listener.onCancel();
    }

    public interface Listener {
        void onConfirmed();

        void onCancel();
    }

    /**
     * For screens that name the answers onPrivacyEnabled and onPrivacyDisabled.
     */
    public interface PrivacyListener extends Listener {
        void onPrivacyEnabled();

        void onPrivacyDisabled();

        /**
         * These defaults turn the two base calls into the privacy names, so an implementer leaves
         * onConfirmed and onCancel alone.
         */
        @Override
        default void onConfirmed() {
            onPrivacyEnabled();
        }

        @Override
        default void onCancel() {
            onPrivacyDisabled();
        }
    }
}
