/*
 * Shows an OK/Cancel confirmation with a title and message taken from its arguments, and reports
 * the answer to an optional ConfirmationListener. OK calls onConfirm. Cancel, the back key and an
 * outside touch call onCancel. ConfirmationDialogListener turns onConfirm into onConfirmClicked
 * through a default method and leaves onCancel to the implementer. The listener is not kept in the
 * arguments, so it has to be set again after recreation.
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
 * Asks to confirm a report or deletion, showing the given title and text; an empty title shows
 * none. Cancelling, by button or by closing the dialog, is reported as onCancel.
 */
public class ReportConfirmationDialog extends DialogFragment {

    private static final String ARG_TITLE = "title";
    private static final String ARG_MESSAGE = "message";

    @Nullable
    private ConfirmationListener listener;

    public static ReportConfirmationDialog newInstance(String title, String message) {
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MESSAGE, message);
        ReportConfirmationDialog dialog = new ReportConfirmationDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(@Nullable ConfirmationListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        String title = args.getString(ARG_TITLE);
        return new AlertDialog.Builder(requireContext())
                .setTitle(title == null || title.isEmpty() ? null : title)
                .setMessage(args.getString(ARG_MESSAGE))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (listener != null) listener.onConfirm();
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    if (listener != null) listener.onCancel();
                })
                .create();
    }

    /**
     * Back press and outside touch are routed to onCancel. Pressing Cancel dismisses without
     * cancelling, so this does not repeat that call.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) listener.onCancel();
    }

    public interface ConfirmationListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * For screens that name the confirmation onConfirmClicked.
     */
    public interface ConfirmationDialogListener extends ConfirmationListener {
        void onConfirmClicked();

        /**
         * Implementers still write onCancel themselves; only the confirmation has a default.
         */
        @Override
        default void onConfirm() {
            onConfirmClicked();
        }
    }
}
