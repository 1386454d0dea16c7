/*
 * Binds the activity's toolbar field from the given root view and clears it again on unbind.
 * Binding fails if the layout lacks the toolbar id. Unbinding works once: it nulls target, so a
 * second call throws IllegalStateException.
 */
package com.welmelio.guudjob.userinterface.rating.creation.regular;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.guudjob.aconnect.R;

public class CreateRegularRatingActivity_ViewBinding implements Unbinder {
  private CreateRegularRatingActivity target;

  public CreateRegularRatingActivity_ViewBinding(CreateRegularRatingActivity target, View source) {
    this.target = target;

    target.toolbarView = Utils.findRequiredViewAsType(source, R.id.create_regular_rating_toolbar, "field 'toolbarView'", Toolbar.class);
  }

  @Override
  public void unbind() {
    CreateRegularRatingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarView = null;
  }
}
