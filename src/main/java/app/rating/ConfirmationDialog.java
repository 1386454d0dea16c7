/*
 * Shows an OK/Cancel alert and reports the answer to an optional Listener set by the caller. Title
 * and message travel in the fragment arguments, so they survive recreation. The listener is a
 * plain field that the host has to set again after recreation. OK calls onConfirmed. Cancel, the
 * back key and an outside touch call onDeclined. The interface's default methods pass each call
 * down a chain of other names, so a host can override whichever name it uses.
 */
package app.rating;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.guudjob.aconnect.R;

/**
 * Asks the user to confirm an action. Without a title and message it shows a general question.
 * Cancelling, by button or by closing the dialog, is reported as declined.
 */
public class ConfirmationDialog extends DialogFragment {

    /**
     * Argument keys; the no-argument newInstance leaves both absent.
     */
    private static final String ARG_TITLE = "title";
    private static final String ARG_MESSAGE = "message";

    @Nullable
    private Listener listener;

    public static ConfirmationDialog newInstance() {
        return new ConfirmationDialog();
    }

    public static ConfirmationDialog newInstance(String title, String message) {
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MESSAGE, message);
        ConfirmationDialog dialog = new ConfirmationDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        // A missing bundle or key gives a null title, which shows no title row. A null message
        // falls back to the generic question.
        String title = args != null ? args.getString(ARG_TITLE) : null;
        String message = args != null ? args.getString(ARG_MESSAGE) : null;
        return new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setMessage(message != null ? message : getString(R.string.ui_confirmation_dialog_message))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (listener != null) listener.onConfirmed();
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    if (listener != null) listener.onDeclined();
                })
                .create();
    }

    /**
     * Back press and outside touch arrive here, since no button handler runs for them. Pressing
     * Cancel dismisses without cancelling, so onDeclined is not sent twice.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) listener.onDeclined();
    }

    /**
     * The dialog calls onConfirmed and onDeclined; screens override these or the names they use
     * for them.
     */
    public interface Listener {
        /**
         * The chain runs onConfirmed, then onConfirm, then onDeleteConfirmed, which does nothing.
         * Overriding any link stops the calls below it. For example, a host overriding only
         * onConfirm still receives the OK press.
         */
        default void onConfirmed() {
            onConfirm();
        }

        default void onConfirm() {
            onDeleteConfirmed();
        }

        default void onDeleteConfirmed() {
        }

        /**
         * Refusals follow the same chain from onDeclined to onCancel, which does nothing by
         * default.
         */
        default void onDeclined() {
            onCancel();
        }

        default void onCancel() {
        }
    }
}
