/*
 * Shows one rating's details by hosting a single detail fragment under a toolbar. onCreate
 * inflates the layout, binds the toolbar with ButterKnife and adds the fragment built by the
 * subclass's createDetailFragment from the "destinationParam" intent extra. onPostCreate then
 * installs the bound toolbar as the action bar, with a title and an up arrow that acts as back.
 * onDestroy releases the bindings made in onCreate.
 */
package com.welmelio.guudjob.userinterface.rating.detail.common;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.guudjob.aconnect.R;

public abstract class RatingDetailActivity extends AppCompatActivity {

  @BindView(R.id.toolbar)
  Toolbar toolbarView;

  private Unbinder unbinder;

  private void addDetailFragmentIfAbsent() {
    // After recreation the fragment manager restores the tagged fragment, so this check stops a
    // second copy from being stacked on top of it.
    if (getSupportFragmentManager().findFragmentByTag("ratingDetailFragment") == null) {
      String destination = getIntent().getStringExtra("destinationParam");
      getSupportFragmentManager().beginTransaction()
          .replace(R.id.rating_detail_fragment_container, createDetailFragment(destination),
              "ratingDetailFragment")
          .commit();
    }
  }

  /**
   * destination is null when the intent carries no "destinationParam" extra, so implementations
   * must handle null.
   */
  protected abstract Fragment createDetailFragment(@Nullable String destination);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_rating_detail);

    unbinder = ButterKnife.bind(this);

    addDetailFragmentIfAbsent();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    // The unbinder is only set in onCreate, so this relies on onCreate having run.
    unbinder.unbind();
    unbinder = null;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean handled;
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      handled = true;
    } else {
      handled = super.onOptionsItemSelected(item);
    }
    return handled;
  }

  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);

    // onPostCreate runs after onCreate, so toolbarView is already bound here.
    setSupportActionBar(toolbarView);

    final ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setTitle(R.string.rating_detail_title);
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
  }
}
