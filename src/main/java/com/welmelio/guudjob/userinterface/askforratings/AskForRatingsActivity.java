/*
 * Hosts MainAskForRatingsFragment for the profileId extra and presets the activity result to
 * RESULT_OK carrying that same profileId.
 */
package com.welmelio.guudjob.userinterface.askforratings;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.guudjob.aconnect.R;

import app.analytics.Analytics;

public class AskForRatingsActivity extends AppCompatActivity {

  private static final String FRAGMENT_TAG = String.valueOf(System.currentTimeMillis());

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_ask_for_ratings);

    // Tracked only on a first launch, not when the activity is recreated from saved state.
    if (savedInstanceState == null) {
      Analytics.getInstance().trackAskForRatingsOpened();
    }

    final String profileId = getIntent().getStringExtra("profileId");

    setResult(RESULT_OK, new Intent().putExtra("profileId", profileId));

    // The tag check stops a second fragment from being added when the activity is recreated with
    // the fragment already restored.
    if (getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG) == null) {
      getSupportFragmentManager()
          .beginTransaction()
          .replace(R.id.ask_for_ratings_content,
              MainAskForRatingsFragment.newInstance(profileId),
              FRAGMENT_TAG)
          .commit();
    }
  }
}
