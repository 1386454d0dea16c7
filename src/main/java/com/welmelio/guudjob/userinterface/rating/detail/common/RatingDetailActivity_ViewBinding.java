/*
 * Binds the activity's toolbar field from the layout and clears it again on unbind. The
 * constructor requires a Toolbar with R.id.toolbar in source, and a missing or mistyped view makes
 * it throw. unbind is one-shot: target is dropped, so a second call throws.
 */
package com.welmelio.guudjob.userinterface.rating.detail.common;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.guudjob.aconnect.R;

public class RatingDetailActivity_ViewBinding implements Unbinder {
  private RatingDetailActivity target;

  public RatingDetailActivity_ViewBinding(RatingDetailActivity target, View source) {
    this.target = target;

    target.toolbarView = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarView'", Toolbar.class);
  }

  @Override
  public void unbind() {
    RatingDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarView = null;
  }
}
