/*
 * Connects the rating form fragment to its layout. The constructor looks up each view by id,
 * stores it in the fragment's fields and routes the rate button to onRateButtonClick. unbind later
 * empties those fields and detaches the click handler. The base class binds its own views first in
 * the constructor and clears them last in unbind. One binding serves one fragment and can be
 * unbound only once.
 */
package com.welmelio.guudjob.userinterface.rating.creation.regular;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.guudjob.aconnect.R;
import com.welmelio.guudjob.userinterface.common.presenter.OldPresenterFragment_ViewBinding;
import com.welmelio.guudjob.userinterface.views.AvatarView;
import com.welmelio.guudjob.userinterface.views.SponsorView;
import com.welmelio.guudjob.userinterface.views.ratingselector.RatingSelectorWithTextView;

/**
 * Binds the views of CreateRegularRatingFragment and the rate button's click, and clears them on unbind.
 */
public class CreateRegularRatingFragment_ViewBinding extends OldPresenterFragment_ViewBinding {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private CreateRegularRatingFragment target;

  /**
   * Kept so unbind can remove the click handler set on it.
   */
  private View rateButton;

  public CreateRegularRatingFragment_ViewBinding(final CreateRegularRatingFragment target, View source) {
    super(target, source);
    this.target = target;

    // Each required lookup throws when the id is absent from the layout, naming the field in the
    // message.
    target.mainContainerView = Utils.findRequiredView(source, R.id.create_regular_rating_main_container, "field 'mainContainerView'");
    target.progressView = Utils.findRequiredView(source, R.id.create_regular_rating_progress, "field 'progressView'");
    target.commentView = Utils.findRequiredViewAsType(source, R.id.create_regular_rating_comment, "field 'commentView'", EditText.class);
    target.commentInputLayoutView = Utils.findRequiredViewAsType(source, R.id.create_regular_rating_input_layout, "field 'commentInputLayoutView'", TextInputLayout.class);
    target.questionView = Utils.findRequiredViewAsType(source, R.id.create_regular_rating_question_text, "field 'questionView'", TextView.class);
    rateButton = Utils.findRequiredView(source, R.id.create_regular_rating_rate_button, "field 'rateButtonView' and method 'onRateButtonClick'");
    // The same view is checked to be a TextView before it goes into the field.
    target.rateButtonView = Utils.castView(rateButton, R.id.create_regular_rating_rate_button, "field 'rateButtonView'", TextView.class);
    // ButterKnife's debouncing listener drops clicks that arrive right after one it has accepted,
    // so a quick double tap does not call onRateButtonClick twice.
    rateButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRateButtonClick();
      }
    });
    target.questionNameView = Utils.findRequiredViewAsType(source, R.id.create_regular_rating_question_name, "field 'questionNameView'", TextView.class);
    target.pictureView = Utils.findRequiredViewAsType(source, R.id.create_regular_rating_picture, "field 'pictureView'", AvatarView.class);
    target.sponsorView = Utils.findRequiredViewAsType(source, R.id.sponsor_regular_rating_picture, "field 'sponsorView'", SponsorView.class);
    target.jobView = Utils.findRequiredViewAsType(source, R.id.create_regular_rating_job_name, "field 'jobView'", TextView.class);
    target.selectorView = Utils.findRequiredViewAsType(source, R.id.create_regular_rating_selector, "field 'selectorView'", RatingSelectorWithTextView.class);
  }

  @Override
  public void unbind() {
    CreateRegularRatingFragment target = this.target;
    // A second call throws rather than running the clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainContainerView = null;
    target.progressView = null;
    target.commentView = null;
    target.commentInputLayoutView = null;
    target.questionView = null;
    target.rateButtonView = null;
    target.questionNameView = null;
    target.pictureView = null;
    target.sponsorView = null;
    target.jobView = null;
    target.selectorView = null;
    // Removing the handler stops the button from calling into the fragment after unbind.
    rateButton.setOnClickListener(null);
    rateButton = null;

    // The base class's fields are cleared last, the reverse of the constructor's order.
    super.unbind();
  }
}
