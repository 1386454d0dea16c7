/*
 * Shows the user's notifications in one tagged fragment below a toolbar with an up button. Views
 * are bound in onCreate and unbound in onDestroy. The up button simply finishes the activity.
 */
package com.welmelio.guudjob.userinterface.usernotification;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.guudjob.aconnect.R;

public class UserNotificationsActivity extends AppCompatActivity {

    /**
     * Valid from onCreate until onDestroy.
     */
    private Unbinder unbinder;

    @BindView(R.id.user_notifications_toolbar)
    Toolbar toolbarView;

    private void setupToolbar() {
        // toolbarView must already be bound, which ButterKnife.bind does earlier in onCreate.
        setSupportActionBar(toolbarView);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }


    private void addNotificationsFragment() {
        String tag = "notificationsFragment";
        // The tag check keeps a fragment restored after recreation instead of replacing it with a
        // new one.
        if (getSupportFragmentManager().findFragmentByTag(tag) == null) {
            Fragment fragment = UserNotificationsFragment.Companion.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.user_notifications_fragment_container, fragment, tag)
                    .commit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_notifications);

        // Must follow setContentView so the toolbar exists in the layout when it is looked up.
        unbinder = ButterKnife.bind(this);

        setupToolbar();
        addNotificationsFragment();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        unbinder = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem _item) {
        boolean result;
        // android.R.id.home is the up arrow enabled in setupToolbar; all other items go to the
        // superclass.
        if (_item.getItemId() == android.R.id.home) {
            finish();
            result = true;
        } else {
            result = super.onOptionsItemSelected(_item);
        }
        return result;
    }
}
