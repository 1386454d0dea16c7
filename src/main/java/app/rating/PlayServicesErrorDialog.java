/*
 * Shows a fixed message with a single OK button that closes it. It takes no arguments and reports
 * nothing back. Because its text comes from a string resource, the system can recreate it without
 * any saved state.
 */
package app.rating;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.guudjob.aconnect.R;

/**
 * Tells the user that this feature needs Google Play services.
 */
public class PlayServicesErrorDialog extends DialogFragment {

    public static PlayServicesErrorDialog newInstance() {
        return new PlayServicesErrorDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.ui_play_services_error_message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
