/*
 * Binds RatingDetailFragment's view fields from its inflated layout and wires the two click
 * handlers declared with @OnClick, after the superclass binding has done its own part. Every
 * lookup is required, so a missing id or a view of the wrong type makes the constructor throw,
 * with the field or method name in the message. The clicks go through DebouncingOnClickListener,
 * which suppresses repeated clicks in quick succession. The other listeners on the rated-user
 * picture, response picture and reply button are set by the fragment itself, not here. unbind
 * nulls every field, removes both click listeners and then unbinds the superclass, and it throws
 * if called twice.
 */
package com.welmelio.guudjob.userinterface.rating.detail.common;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.guudjob.aconnect.R;
import com.welmelio.guudjob.userinterface.common.presenter.OldPresenterFragment_ViewBinding;
import com.welmelio.guudjob.userinterface.views.AvatarRatingValueView;
import com.welmelio.guudjob.userinterface.views.AvatarView;

public class RatingDetailFragment_ViewBinding extends OldPresenterFragment_ViewBinding {
  private RatingDetailFragment target;

  /**
   * Kept so unbind can remove the click listener after the fragment's field has been nulled.
   */
  private View chatButton;

  /**
   * The only reference to this view, which has no matching fragment field; it exists solely so
   * unbind can detach its listener.
   */
  private View ratingUserButton;

  public RatingDetailFragment_ViewBinding(final RatingDetailFragment target, View source) {
    // The superclass binds first, so its own fields are ready before these are set.
    super(target, source);

    this.target = target;

    target.progressView = Utils.findRequiredView(source, R.id.progress, "field 'progressView'");
    target.contentView = Utils.findRequiredView(source, R.id.rating_detail_content, "field 'contentView'");
    target.fetchRatingErrorView = Utils.findRequiredViewAsType(source, R.id.rating_detail_fetch_rating_error, "field 'fetchRatingErrorView'", TextView.class);
    target.ratedUserPictureView = Utils.findRequiredViewAsType(source, R.id.rating_detail_rated_user_picture, "field 'ratedUserPictureView'", AvatarView.class);
    target.userNameView = Utils.findRequiredViewAsType(source, R.id.rating_detail_user_name, "field 'userNameView'", TextView.class);
    target.ratingValueView = Utils.findRequiredViewAsType(source, R.id.rating_detail_value_icon, "field 'ratingValueView'", AvatarRatingValueView.class);
    target.jobAndCompanyView = Utils.findRequiredViewAsType(source, R.id.rating_detail_job_and_company, "field 'jobAndCompanyView'", TextView.class);
    target.commentView = Utils.findRequiredViewAsType(source, R.id.rating_detail_comment, "field 'commentView'", TextView.class);
    target.responseView = Utils.findRequiredView(source, R.id.rating_detail_response, "field 'responseView'");
    target.responsePictureView = Utils.findRequiredViewAsType(source, R.id.rating_detail_response_picture, "field 'responsePictureView'", AvatarView.class);
    target.responseOwnerNameView = Utils.findRequiredViewAsType(source, R.id.rating_detail_response_owner_name, "field 'responseOwnerNameView'", TextView.class);
    target.responseCommentView = Utils.findRequiredViewAsType(source, R.id.rating_detail_response_comment, "field 'responseCommentView'", TextView.class);
    // One view serves as both the chatButtonView field and the onChatClick trigger, so the error
    // message names both.
    View view = Utils.findRequiredView(source, R.id.rating_detail_chat_button, "field 'chatButtonView' and method 'onChatClick'");
    target.chatButtonView = view;
    chatButton = view;
    // The listener calls the fragment's onChatClick, which asks the presenter to load a chat id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChatClick();
      }
    });
    target.replyButtonView = Utils.findRequiredViewAsType(source, R.id.rating_detail_reply_button, "field 'replyButtonView'", TextView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.rating_detail_time, "field 'timeView'", TextView.class);
    target.ratingUserPictureView = Utils.findRequiredViewAsType(source, R.id.rating_detail_rating_user_picture, "field 'ratingUserPictureView'", AvatarView.class);
    target.ratingUserNameView = Utils.findRequiredViewAsType(source, R.id.rating_detail_rating_user_name, "field 'ratingUserNameView'", TextView.class);
    target.ratingUserLevelView = Utils.findRequiredViewAsType(source, R.id.rating_detail_rating_user_level, "field 'ratingUserLevelView'", TextView.class);
    target.responseTimeView = Utils.findRequiredViewAsType(source, R.id.rating_detail_response_time, "field 'responseTimeView'", TextView.class);
    target.actionLabelView = Utils.findRequiredViewAsType(source, R.id.rating_detail_action_label, "field 'actionLabelView'", TextView.class);
    // The rating-user row is looked up only for its click handler, which calls onRatingUserClick.
    view = Utils.findRequiredView(source, R.id.rating_detail_rating_user, "method 'onRatingUserClick'");
    ratingUserButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRatingUserClick();
      }
    });
  }

  @Override
  public void unbind() {
    RatingDetailFragment target = this.target;
    // Clearing target first makes a second unbind fail at once instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressView = null;
    target.contentView = null;
    target.fetchRatingErrorView = null;
    target.ratedUserPictureView = null;
    target.userNameView = null;
    target.ratingValueView = null;
    target.jobAndCompanyView = null;
    target.commentView = null;
    target.responseView = null;
    target.responsePictureView = null;
    target.responseOwnerNameView = null;
    target.responseCommentView = null;
    target.chatButtonView = null;
    target.replyButtonView = null;
    target.timeView = null;
    target.ratingUserPictureView = null;
    target.ratingUserNameView = null;
    target.ratingUserLevelView = null;
    target.responseTimeView = null;
    target.actionLabelView = null;

    // Removing the listeners drops their reference to the fragment, since each anonymous listener
    // captures target.
    chatButton.setOnClickListener(null);
    chatButton = null;
    ratingUserButton.setOnClickListener(null);
    ratingUserButton = null;

    // The superclass is unbound last, after this class's fields and listeners are cleared.
    super.unbind();
  }
}
