/*
 * Shows an update prompt. The download button opens the storeUrl extra through ACTION_VIEW, and
 * the dismiss button finishes the activity. When the mandatory extra is true, the dismiss button
 * is hidden.
 */
package com.welmelio.guudjob.userinterface.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.guudjob.aconnect.R;

public class UpdateActivity extends AppCompatActivity {

    private String storeUrl = "";

    private void onDismissClick(View view) {
        dismiss();
    }

    private void onDownloadClick(View view) {
        openStore();
    }

    private void openStore() {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(storeUrl));
        startActivity(intent);
    }

    private void dismiss() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);

        storeUrl = getIntent().getStringExtra("storeUrl");

        final Button dismissButton = findViewById(R.id.updateDismissButton);
        final Button downloadButton = findViewById(R.id.updateDownloadButton);

        dismissButton.setOnClickListener(this::onDismissClick);
        downloadButton.setOnClickListener(this::onDownloadClick);

        if (getIntent().getBooleanExtra("mandatory", false)) {
            // INVISIBLE keeps the button's layout space, so the download button does not shift.
            dismissButton.setVisibility(View.INVISIBLE);
        } else {
            dismissButton.setVisibility(View.VISIBLE);
        }
        // The result is preset to RESULT_CANCELED with the launching intent, so back, dismiss or
        // any later finish reports cancelled with the original extras.
        setResult(RESULT_CANCELED, getIntent());
    }
}
