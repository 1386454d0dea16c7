/*
 * Binds RatingReplyFragment's four view fields to views found by id in the given source view,
 * after the base binding has done its own binding. Each lookup is required: a missing view or one
 * of a different type makes ButterKnife throw, naming the field in the message. unbind clears the
 * fields, then the base bindings, and throws if called a second time.
 */
package com.welmelio.guudjob.userinterface.rating.detail.reply;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.guudjob.aconnect.R;
import com.welmelio.guudjob.userinterface.common.presenter.OldPresenterFragment_ViewBinding;

public class RatingReplyFragment_ViewBinding extends OldPresenterFragment_ViewBinding {
  private RatingReplyFragment target;

  public RatingReplyFragment_ViewBinding(RatingReplyFragment target, View source) {
    super(target, source);

    this.target = target;

    target.commentContainerView = Utils.findRequiredViewAsType(source, R.id.rating_reply_comment_container, "field 'commentContainerView'", TextInputLayout.class);
    target.commentView = Utils.findRequiredViewAsType(source, R.id.rating_reply_comment, "field 'commentView'", EditText.class);
    target.sendButtonView = Utils.findRequiredViewAsType(source, R.id.rating_reply_send, "field 'sendButtonView'", Button.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.rating_reply_error, "field 'errorView'", TextView.class);
  }

  @Override
  public void unbind() {
    RatingReplyFragment target = this.target;
    // target doubles as the bound flag; null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentContainerView = null;
    target.commentView = null;
    target.sendButtonView = null;
    target.errorView = null;

    super.unbind();
  }
}
