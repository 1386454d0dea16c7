/*
 * A dead-end screen whose single button restarts the app from the splash screen. onCreate wires
 * the retry button to onRetryClick, which launches the splash in a fresh task and finishes this
 * activity.
 */
package com.welmelio.guudjob.userinterface.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.guudjob.aconnect.R;
import com.welmelio.guudjob.userinterface.splash.SplashActivity;

/**
 * Shown when the backend reports maintenance; it is the only screen of its task, and retrying
 * starts the app again from the splash check.
 */
public class MaintenanceActivity extends AppCompatActivity {

    private void onRetryClick(View view) {
        // NEW_TASK together with CLEAR_TASK empties the whole task first, so the splash becomes
        // its root and back cannot return here.
        startActivity(new Intent(this, SplashActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintenance);

        final Button retryButton = findViewById(R.id.maintenanceRetryButton);
        retryButton.setOnClickListener(this::onRetryClick);
    }
}
