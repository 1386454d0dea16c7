/*
 * Looks up each view of a contact row by id, stores it in the holder's fields and clears the
 * fields again on unbind. Each lookup throws an exception naming the field when the id is absent
 * or the view has the wrong type, so a layout mismatch shows up when the row is created.
 */
package com.welmelio.guudjob.userinterface.askforratings;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.guudjob.aconnect.R;
import com.welmelio.guudjob.userinterface.views.AvatarView;

/**
 * Binds the contact row's views by id, as ButterKnife.bind finds it for MainAskForRatingsViewHolder.
 */
public class MainAskForRatingsViewHolder_ViewBinding implements Unbinder {
  private MainAskForRatingsViewHolder target;

  public MainAskForRatingsViewHolder_ViewBinding(MainAskForRatingsViewHolder target, View source) {
    this.target = target;
    target.rootView = Utils.findRequiredView(source, R.id.item_main_ask_for_ratings_root, "field 'rootView'");
    target.checkView = Utils.findRequiredViewAsType(source, R.id.item_main_ask_for_ratings_check, "field 'checkView'", CheckBox.class);
    target.pictureView = Utils.findRequiredViewAsType(source, R.id.item_main_ask_for_ratings_picture, "field 'pictureView'", AvatarView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.item_main_ask_for_ratings_name, "field 'nameView'", TextView.class);
    target.mailView = Utils.findRequiredViewAsType(source, R.id.item_main_ask_for_ratings_mail, "field 'mailView'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local lets the fields be cleared after the target reference is dropped; a
    // second unbind throws.
    MainAskForRatingsViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.rootView = null;
    target.checkView = null;
    target.pictureView = null;
    target.nameView = null;
    target.mailView = null;
  }
}
