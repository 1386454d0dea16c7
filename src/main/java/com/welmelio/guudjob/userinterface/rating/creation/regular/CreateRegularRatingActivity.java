/*
 * Hosts the rating fragment for one profile, passing it the profile id and an optional preselected
 * rating taken from the launching intent. The fragment is added once under a fixed tag, so after
 * recreation the restored instance is reused instead of being added again. The toolbar acts as the
 * action bar and keeps a blank title until the fragment reports its loaded configuration; the
 * title then names the rated user. Fragment callbacks reach the activity through a listener that
 * holds it weakly, and the fragment's exit request simply finishes the activity.
 */
package com.welmelio.guudjob.userinterface.rating.creation.regular;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.guudjob.aconnect.R;
import com.welmelio.guudjob.android.models.RegularRatingConfiguration;
import com.welmelio.guudjob.android.models.User;

import java.lang.ref.WeakReference;

public class CreateRegularRatingActivity extends AppCompatActivity {

    @BindView(R.id.create_regular_rating_toolbar)
    Toolbar toolbarView;

    private Unbinder unbinder;

    /**
     * The tag given here is the one findFragment searches for, so the fragment can be found again
     * after the activity is recreated.
     */
    private void attachFragment(CreateRegularRatingFragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.create_regular_rating_fragment_container, fragment, "createRegularRatingFragment")
                .commit();
    }

    private CreateRegularRatingFragment findFragment() {
        return (CreateRegularRatingFragment) getSupportFragmentManager().findFragmentByTag("createRegularRatingFragment");
    }

    /**
     * Assumes the configuration always has a profile; if it has no user, the title stays blank as
     * set in setupActionBar.
     */
    private void setTitleFromConfiguration(RegularRatingConfiguration configuration) {
        User user = configuration.getProfile().getUser();
        if (user != null) {
            setTitleWithName(user.getName());
        }
    }

    private void closeScreen() {
        finish();
    }

    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // Blank until the fragment reports its configuration, so no default label shows while
            // data loads.
            actionBar.setTitle("");
        }
    }

    /**
     * A fragment restored by the fragment manager makes findFragment non-null, so recreation never
     * stacks a second copy.
     */
    private void showNewFragment(String profileId) {
        if (findFragment() == null) {
            CreateRegularRatingFragment fragment = CreateRegularRatingFragment.newInstance(profileId);
            // Set directly because commit() runs later, so findFragment cannot yet see this
            // fragment when onCreate calls setListener.
            fragment.setListener(new ActivityListener(this));
            attachFragment(fragment);
        }
    }

    /**
     * Same as showNewFragment, but the rating goes into the fragment's arguments, which survive
     * recreation.
     */
    private void showFragmentWithRating(String profileId, int rating) {
        if (findFragment() == null) {
            CreateRegularRatingFragment fragment = CreateRegularRatingFragment.newInstanceWithRating(profileId, rating);
            fragment.setListener(new ActivityListener(this));
            attachFragment(fragment);
        }
    }


    /**
     * Mainly reaches a fragment restored by super.onCreate, whose listener field was not carried
     * over; does nothing when no fragment is found yet.
     */
    private void setListener(ActivityListener listener) {
        CreateRegularRatingFragment fragment = findFragment();
        if (fragment != null)
            fragment.setListener(listener);
    }

    private void setupToolbar() {
        setSupportActionBar(toolbarView);
    }

    private void setTitleWithName(String name) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.create_regular_rating_title_template, name));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_regular_rating);
        unbinder = ButterKnife.bind(this);

        setupToolbar();
        setupActionBar();

        String profileId = getIntent().getStringExtra("profileId");
        // Defaults to 0 when the extra is absent; only positive values preselect, so ratingValue 4
        // takes the first branch and 0 or -1 takes the second.
        int rating = getIntent().getIntExtra("ratingValue", 0);

        if (rating > 0) {
            showFragmentWithRating(profileId, rating);
        } else {
            showNewFragment(profileId);
        }

        setListener(new ActivityListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clears the fragment's reference to this activity's listener so a fragment that outlives
        // it stops calling back.
        setListener(null);
        // Releases the bound toolbar field; unbinder is nulled because a second unbind would
        // throw.
        unbinder.unbind();
        unbinder = null;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow behaves exactly like the back button, and returning true marks the
        // navigation as handled.
        super.onBackPressed();
        return true;
    }

    // Holds the activity weakly so the fragment does not keep it alive.
    private static class ActivityListener implements CreateRegularRatingFragment.Listener {

        /**
         * Each callback checks get() for null and silently does nothing once the activity has been
         * collected.
         */
        private final WeakReference<CreateRegularRatingActivity> activityRef;

        @Override
        public void onExit() {
            CreateRegularRatingActivity activity = activityRef.get();
            if (activity != null) {
                activity.closeScreen();
            }
        }

        @Override
        public void onConfigured(RegularRatingConfiguration configuration) {
            CreateRegularRatingActivity activity = activityRef.get();
            if (activity != null) {
                activity.setTitleFromConfiguration(configuration);
            }
        }

        private ActivityListener(CreateRegularRatingActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }
    }
}
