/*
 * Builds an alert from the title and message stored in its arguments, with an OK button that only
 * closes it. Each close is reported to one DismissListener. setDismissListener, setListener and
 * setErrorDialogListener all write the same field, so the last one called is the one notified.
 * ErrorDialogListener adds no methods, so any of its implementations is handled as a plain
 * DismissListener.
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
 * Informative dialog with a title, an optional message and one button. The listener is told when
 * the dialog goes away, however it is closed; it is not kept across recreation, so the host sets
 * it again.
 */
public class HelpDialogFragment extends DialogFragment {

    private static final String ARG_TITLE = "title";
    private static final String ARG_MESSAGE = "message";

    @Nullable
    private DismissListener dismissListener;

    /**
     * Stores a null message, so the alert shows the title alone.
     */
    public static HelpDialogFragment newInstance(String title) {
        return newInstance(title, null);
    }

    public static HelpDialogFragment newInstance(String title, @Nullable String message) {
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MESSAGE, message);
        HelpDialogFragment fragment = new HelpDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setDismissListener(@Nullable DismissListener listener) {
        this.dismissListener = listener;
    }

    public void setListener(@Nullable DismissListener listener) {
        setDismissListener(listener);
    }

    public void setErrorDialogListener(@Nullable ErrorDialogListener listener) {
        setDismissListener(listener);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // requireArguments throws if the fragment was created without newInstance.
        Bundle args = requireArguments();
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getString(ARG_TITLE))
                .setMessage(args.getString(ARG_MESSAGE))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    /**
     * The listener is read at the moment of closing, so a listener set while the dialog is showing
     * still receives the call.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public interface DismissListener {
        void onDismiss();
    }

    /**
     * A dismiss listener for error dialogs.
     */
    public interface ErrorDialogListener extends DismissListener {
    }
}
