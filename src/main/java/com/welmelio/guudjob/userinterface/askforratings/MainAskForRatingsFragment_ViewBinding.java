/*
 * Binds and unbinds MainAskForRatingsFragment's view fields for ButterKnife, and ButterKnife.bind
 * in the fragment returns an instance of this class as its Unbinder. The constructor looks up each
 * view id in the source view and stores the result in the matching fragment field. unbind clears
 * those fields before letting the parent binding clear its own.
 */
package com.welmelio.guudjob.userinterface.askforratings;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.guudjob.aconnect.R;
import com.welmelio.guudjob.userinterface.common.presenter.OldPresenterFragment_ViewBinding;

public class MainAskForRatingsFragment_ViewBinding extends OldPresenterFragment_ViewBinding {

  private MainAskForRatingsFragment target;

  public MainAskForRatingsFragment_ViewBinding(MainAskForRatingsFragment target,
      View source) {

    super(target, source);
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type, so layout mismatches surface at bind time.
    target.searchView = Utils.findRequiredViewAsType(source,
        R.id.main_ask_for_ratings_search, "field 'searchView'",
        SearchView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source,
        R.id.main_ask_for_ratings_list, "field 'recyclerView'",
        RecyclerView.class);
    target.sendButtonView = Utils.findRequiredViewAsType(source,
        R.id.main_ask_for_ratings_send, "field 'sendButtonView'",
        Button.class);
    target.skipButtonView = Utils.findRequiredView(source,
        R.id.main_ask_for_ratings_skip, "field 'skipButtonView'");
    target.permissionErrorView = Utils.findRequiredView(source,
        R.id.main_ask_for_ratings_permission_error,
        "field 'permissionErrorView'");
    target.noContactsView = Utils.findRequiredView(source,
        R.id.main_ask_for_ratings_no_contacts, "field 'noContactsView'");
  }

  @Override
  public void unbind() {

    MainAskForRatingsFragment target = this.target;
    // A second unbind throws, since target is cleared by the first.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.searchView = null;
    target.recyclerView = null;
    target.sendButtonView = null;
    target.skipButtonView = null;
    target.permissionErrorView = null;
    target.noContactsView = null;

    super.unbind();
  }
}
