/*
 * Hosts the logout flow in one tagged LogoutFragment and turns its three outcomes into activity
 * actions: close finishes, an error shows a long toast and then finishes, and success hands
 * navigation to ActivityNavigator. The fragment's callback is a LogoutListener that holds this
 * activity weakly. It is set when the fragment is created, removed in onPause and set again in
 * onResume. Outcomes reported while the activity is paused are therefore dropped by the fragment's
 * null check on its callback.
 */
package com.welmelio.guudjob.userinterface.user.logout;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.support.ActivityNavigator;

import com.guudjob.aconnect.R;
import com.welmelio.guudjob.Guudjob;

import java.lang.ref.WeakReference;

public class LogoutActivity extends AppCompatActivity {

    /**
     * Null until addLogoutFragment has committed, or, after recreation, until the fragment manager
     * restores the fragment under the same tag.
     */
    private LogoutFragment getLogoutFragment() {
        return (LogoutFragment) getSupportFragmentManager().findFragmentByTag("logoutFragment");
    }

    /**
     * The toast takes its context from Guudjob.getInstance(), not from this activity, because the
     * activity is finished right after.
     */
    private void showErrorAndFinish(String message) {
        Toast.makeText(
                Guudjob.getInstance(),
                message,
                Toast.LENGTH_LONG).show();
        finish();
    }

    private void finishFlow() {
        finish();
    }

    private void showError(String message) {
        showErrorAndFinish(message);
    }

    private void navigateAfterLogout() {
        ActivityNavigator.navigateAfterLogout(this);
    }

    /**
     * Does nothing when no fragment is found under the tag.
     */
    private void setFragmentListener(LogoutFragment.LogoutCallback listener) {
        LogoutFragment fragment = getLogoutFragment();
        if (fragment != null) {
            fragment.setListener(listener);
        }
    }

    /**
     * The tag check keeps a fragment restored after recreation instead of stacking a second one. A
     * restored fragment has no listener until onResume sets one, because its callback is a plain
     * field.
     */
    private void addLogoutFragment() {
        if (getLogoutFragment() == null) {
            LogoutFragment fragment = LogoutFragment.newInstance();
            fragment.setListener(new LogoutListener(this));

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.logout_container, fragment, "logoutFragment")
                    .commit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_logout);
        addLogoutFragment();
    }

    @Override
    protected void onPause() {
        super.onPause();

        setFragmentListener(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setFragmentListener(new LogoutListener(this));
    }

    /**
     * Holds the activity through a WeakReference so the fragment does not keep a finished activity
     * alive. Each method drops the event once the activity is gone.
     */
    private static class LogoutListener implements LogoutFragment.LogoutCallback {
        private final WeakReference<LogoutActivity> activityRef;

        @Override
        public void onClose() {
            LogoutActivity activity = activityRef.get();
            if (activity != null) {
                activity.finishFlow();
            }
        }

        @Override
        public void onError(String message) {
            LogoutActivity activity = activityRef.get();
            if (activity != null) {
                activity.showError(message);
            }
        }

        @Override
        public void onSuccess() {
            LogoutActivity activity = activityRef.get();
            if (activity != null) {
                activity.navigateAfterLogout();
            }
        }

        private LogoutListener(LogoutActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }
    }
}
