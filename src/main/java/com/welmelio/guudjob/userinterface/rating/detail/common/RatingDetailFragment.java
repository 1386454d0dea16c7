/*
 * Shows a single rating (the rated user, the rating user, value, comment, job and company, and an
 * optional reply) from a RatingDetailPresenter. refreshViews invalidates the options menu and has
 * the presenter's view state call back the package-private bind and show methods. Views are bound
 * in onViewCreated and released in onDestroyView. Click listeners and the reply dialog's dismiss
 * callback are attached in onResume and removed in onPause, and each holds the presenter only
 * weakly. Subclasses supply the like fragment, the reply dialog and loadRating. A chat click asks
 * the presenter for a chat id, and startChat creates a new messaging channel and opens it on
 * success.
 */
package com.welmelio.guudjob.userinterface.rating.detail.common;

import app.rating.ViewUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.guudjob.aconnect.R;
import com.welmelio.guudjob.android.models.Response;
import com.welmelio.guudjob.userinterface.common.presenter.OldPresenterFragment;
import com.welmelio.guudjob.userinterface.rating.detail.reply.RatingReplyFragment;
import com.welmelio.guudjob.userinterface.user.detail.container.UserDetailActivity;
import com.welmelio.guudjob.userinterface.views.AvatarRatingValueView;
import com.welmelio.guudjob.userinterface.views.AvatarView;

import app.like.BaseLikeFragment;
import app.extensions.StringExtKt;
import app.messages.ChannelMessageListActivity;
import app.support.ErrorLogger;
import android.widget.Toast;
import support.TextHelper;
import app.preferences.AuthPreferences;
import io.getstream.chat.android.client.ChatClient;
import io.getstream.chat.android.client.utils.Result;
import app.avatar.AvatarItem;
import web.UrlOpener;

import io.getstream.chat.android.client.models.Channel;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public abstract class RatingDetailFragment extends OldPresenterFragment {

  /**
   * Log tag used when a share is attempted without a link.
   */
  private static final String TAG = "RatingDetailFragment";

  @BindView(R.id.rating_detail_action_label)
  protected TextView actionLabelView;

  @BindView(R.id.rating_detail_chat_button)
  View chatButtonView;

  @BindView(R.id.rating_detail_comment)
  TextView commentView;

  @BindView(R.id.rating_detail_content)
  View contentView;

  @BindView(R.id.rating_detail_fetch_rating_error)
  TextView fetchRatingErrorView;

  @BindView(R.id.rating_detail_job_and_company)
  TextView jobAndCompanyView;

  @BindView(R.id.progress)
  View progressView;

  @BindView(R.id.rating_detail_rated_user_picture)
  AvatarView ratedUserPictureView;

  @BindView(R.id.rating_detail_rating_user_level)
  TextView ratingUserLevelView;

  @BindView(R.id.rating_detail_rating_user_name)
  TextView ratingUserNameView;

  @BindView(R.id.rating_detail_rating_user_picture)
  AvatarView ratingUserPictureView;

  @BindView(R.id.rating_detail_value_icon)
  AvatarRatingValueView ratingValueView;

  @BindView(R.id.rating_detail_reply_button)
  TextView replyButtonView;

  @BindView(R.id.rating_detail_response_comment)
  TextView responseCommentView;

  @BindView(R.id.rating_detail_response_owner_name)
  TextView responseOwnerNameView;

  @BindView(R.id.rating_detail_response_picture)
  AvatarView responsePictureView;

  @BindView(R.id.rating_detail_response_time)
  TextView responseTimeView;

  @BindView(R.id.rating_detail_response)
  View responseView;

  @BindView(R.id.rating_detail_time)
  TextView timeView;

  @BindView(R.id.rating_detail_user_name)
  TextView userNameView;

  /**
   * Taken from the most recently inflated menu, and null when that menu has no action_edit item.
   */
  private MenuItem editMenuItem;

  private Unbinder unbinder;

  /**
   * Formats the time relative to the current clock with one-second minimum resolution, so very
   * recent times can read in seconds rather than rounding to minutes.
   */
  private String formatRelativeTime(long millis) {
    return DateUtils.getRelativeTimeSpanString(millis, new Date().getTime(), DateUtils.SECOND_IN_MILLIS).toString();
  }

  private void openChatChannel(Result<Channel> result) {
    // A failed channel creation, or one that ends after the user left, opens nothing.
    if (result.isSuccess() && isAdded()) {
      // data() is read only after isSuccess, so a failed result never reaches it.
      startActivity(
          ChannelMessageListActivity.createIntent(requireContext(), result.data().getCid()));
    }
  }

  private void setRatedUserClickListener(View.OnClickListener clickListener) {
    ratedUserPictureView.setOnClickListener(clickListener);
  }

  private void setReplyClickListener(View.OnClickListener clickListener) {
    replyButtonView.setOnClickListener(clickListener);
  }

  /**
   * A reply dialog may outlive a pause or a recreation under its tag, so its callback is swapped
   * here: null on pause and a fresh listener on resume. Nothing happens when no dialog is shown.
   */
  private void bindReplyDialogCallback(@Nullable ReplySentListener listener) {
    final RatingReplyFragment replyDialog =
        (RatingReplyFragment) getChildFragmentManager().findFragmentByTag("replyDialog");
    if (replyDialog != null) {
      replyDialog.setDismissListener(listener);
    }
  }

  private void setResponsePictureClickListener(View.OnClickListener clickListener) {
    responsePictureView.setOnClickListener(clickListener);
  }

  /**
   * Tolerates null because the bound fields are null once bindings are cleared.
   */
  private void setVisibleOrGone(@Nullable View view, boolean visible) {
    if (view != null) {
      view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
  }

  /**
   * Does nothing while the fragment is detached and has no activity.
   */
  void openOwnerDetail(Response response) {
    androidx.fragment.app.FragmentActivity activity = getActivity();
    if (activity != null) {
      response.navigateToOwnerDetail(activity, response.getOwnerId());
    }
  }

  void openUserDetail(String userId) {
    UserDetailActivity.Launcher.startFromFragment(this, userId, false, null);
  }

  void setContentVisible(boolean visible) {
    setVisibleOrGone(contentView, visible);
  }

  void showFetchError(boolean visible, String errorMessage) {
    // The message text is set even when the error view is being hidden.
    setVisibleOrGone(fetchRatingErrorView, visible);
    fetchRatingErrorView.setText(errorMessage);
  }

  void setProgressVisible(boolean visible) {
    setVisibleOrGone(progressView, visible);
  }

  /**
   * Opens the presenter's link, or logs an error instead when the link is null.
   */
  protected void onShareClick() {
    final String link = getPresenter().getLink();
    if (link == null) {
      ErrorLogger.INSTANCE.logError(TAG, new Exception("rating url is null"));
    } else {
      UrlOpener.openUrl(getContext(), link, "");
    }
  }

  public void showToast(@StringRes int messageId) {
    Toast.makeText(requireContext(), messageId, Toast.LENGTH_LONG).show();
  }

  @NonNull
  protected abstract Fragment createLikeFragment(@NonNull RatingDetailPresenter presenter);

  @NonNull
  protected abstract RatingReplyFragment createReplyFragment();

  public void setComment(String text) {
    TextHelper.setText(commentView, text);
  }

  /**
   * The tag lookup keeps a second dialog from opening while one is shown or restored. A new
   * dialog's dismissal calls the presenter's refreshRating with the success flag.
   */
  void showReplyDialog() {
    final RatingReplyFragment replyDialog = (RatingReplyFragment) getChildFragmentManager()
        .findFragmentByTag("replyDialog");
    if (replyDialog == null) {
      final RatingReplyFragment newDialog = createReplyFragment();
      newDialog.setDismissListener(new ReplySentListener(getPresenter()));
      newDialog.show(getChildFragmentManager(), "replyDialog");
    }
  }

  /**
   * Each call creates a new channel, because the id is a random UUID, with two members: the
   * presenter's chat id and the signed-in user id from AuthPreferences. Creation is asynchronous
   * and the result goes to openChatChannel.
   */
  void startChat() {
    final String custId = getPresenter().getChatId();
    // An empty chat id is passed as null rather than "".
    final String currentUserId = TextUtils.isEmpty(custId) ? null : custId;

    final String displayedUserId = AuthPreferences.getInstance(requireContext()).getUserId();

    final ChatClient chat = ChatClient.instance();

    Map<String, Object> extraData = new HashMap<>();
    // The team comes from the chat config's defaultTeam extra and may be null, as it is with no
    // chat user connected yet.
    extraData.put("team", chat.getCurrentUser() == null ? null
        : chat.getCurrentUser().getExtraData().get("defaultTeam"));

    // The callback keeps this fragment reachable until the request ends; openChatChannel then
    // checks isAdded before starting anything.
    final RatingDetailFragment fragment = this;
    chat.channel("messaging", UUID.randomUUID().toString()).create(
            Arrays.asList(currentUserId, displayedUserId), extraData)
        .enqueue(result -> fragment.openChatChannel(result));
  }

  void bindChatButton() {
    ViewUtils.setVisibility(chatButtonView, getPresenter().canChat() ? View.VISIBLE : View.GONE);
  }

  void bindComment() {
    // Wraps the presenter's comment in double quotes, so Great job becomes "Great job".
    final String comment = String.format(Locale.getDefault(), "\"%s\"", getPresenter().getCommentText());
    commentView.setText(comment);
  }

  void bindRatingValue() {
    // Values below 1 hide the badge. For example, 0.5 hides it, while 3 shows 3 against the
    // maximum read from R.integer.max_rating_value_allowed.
    final float ratingValue = (float) getPresenter().getRatingValue();
    if (ratingValue < 1f) {
      ratingValueView.setVisibility(View.GONE);
    } else {
      ratingValueView.setValue(ratingValue);
      ratingValueView.setMaxValue(
          ratingValueView.getResources().getInteger(R.integer.max_rating_value_allowed));
      ratingValueView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Empty by default; subclasses may override it to bind extra views.
   */
  protected void onBindExtras() {
  }

  @Override
  protected void refreshViews() {
    super.refreshViews();

    final AppCompatActivity activity = (AppCompatActivity) getActivity();
    if (activity != null) {
      // Invalidating makes onCreateOptionsMenu run again, so share and edit visibility follow the
      // presenter's current hasLink and canEdit.
      activity.supportInvalidateOptionsMenu();
    }

    // The view state applies itself to this fragment by calling the bind and show methods below.
    getPresenter().getViewState().applyAll(this);
  }

  void bindJobAndCompany() {
    final String companyName = getPresenter().getCompanyName();
    final String jobName = getPresenter().getJobName();

    // Falls back to the job name alone when there is no company name. With one, both fill the
    // job-name template, for example job "Cook" and company "Bistro".
    String text = jobName;
    if (!TextUtils.isEmpty(companyName)) {
      text = jobAndCompanyView.getResources()
          .getString(R.string.rating_detail_job_name_template, jobName, companyName);
    }

    jobAndCompanyView.setText(text);
  }

  void showLikeFragment() {
    // Adds the like fragment once, because the tag lookup finds an existing one, and only when the
    // presenter allows liking.
    if (getLikeFragment() == null && getPresenter().canLike()) {
      getChildFragmentManager().beginTransaction()
          .replace(R.id.likeFragmentContainer, createLikeFragment(getPresenter()), "likeFragment")
          .commit();
    }
  }

  @Nullable
  private BaseLikeFragment getLikeFragment() {
    return (BaseLikeFragment) getChildFragmentManager().findFragmentByTag("likeFragment");
  }

  void bindUserPicture() {
    // The picture URI is turned into a string, so the presenter must return a non-null Uri here.
    ratedUserPictureView.setItem(
        new AvatarItem(getPresenter().getRatedUserFullName(),
            getPresenter().getRatedUserPictureUri().toString()));
  }

  void bindRatingInfo() {
    bindRatingUserPicture();
    bindRatingUserName();
    bindRatingUserLevel();
  }

  private void bindRatingUserLevel() {
    final int totalRatingCount = getPresenter().getRatingUserTotalRatingCount();
    final String ratingUserLevel = getPresenter().getRatingUserLevel();

    // Hidden when the count is zero or negative or the level is empty. Otherwise the plural form
    // for the count is chosen and filled with the count and the level (for example 3 and "Gold"),
    // then passed through toSpanned.
    if (totalRatingCount <= 0 || TextUtils.isEmpty(ratingUserLevel)) {
      ratingUserLevelView.setVisibility(View.GONE);
    } else {
      ratingUserLevelView.setVisibility(View.VISIBLE);

      ratingUserLevelView.setText(StringExtKt.toSpanned(getResources()
          .getQuantityString(R.plurals.rating_detail_rating_user_info, totalRatingCount,
              totalRatingCount, ratingUserLevel)));
    }
  }

  private void bindRatingUserName() {
    ratingUserNameView.setText(getPresenter().getRatingUserFullName());
  }

  private void bindRatingUserPicture() {
    ratingUserPictureView.setItem(
        new AvatarItem(getPresenter().getRatingUserFullName(),
            getPresenter().getRatingUserThumbnailUrl()));
  }

  void bindReplyButton() {
    // Visibility follows hasReplyMode. The label names the company for a main-company reply and is
    // the regular reply text otherwise.
    ViewUtils.setVisibility(replyButtonView,
        getPresenter().hasReplyMode() ? View.VISIBLE : View.GONE);
    replyButtonView.setText(
        getPresenter().isMainCompanyReply() ? getReplyButtonText()
            : replyButtonView.getResources().getString(R.string.rating_detail_regular_reply_button));
  }

  void bindResponse() {
    // The reply's parts are bound only when a response exists; otherwise the whole response block
    // is hidden.
    if (getPresenter().hasResponse()) {
      ViewUtils.setVisibility(responseView, View.VISIBLE);

      bindResponseTime();
      bindResponsePicture();
      bindResponseOwnerName();
      bindResponseComment();
    } else {
      ViewUtils.setVisibility(responseView, View.GONE);
    }
  }

  void bindResponseComment() {
    final String comment = String.format(Locale.getDefault(), "\"%s\"",
        getPresenter().getCommentResponse());
    responseCommentView.setText(comment);
  }

  void bindResponsePicture() {
    responsePictureView.setItem(
        new AvatarItem(getPresenter().getResponseOwnerName(),
            getPresenter().getResponseOwnerPictureUri().toString()));
  }

  void bindResponseOwnerName() {
    responseOwnerNameView.setText(getPresenter().getResponseOwnerName());
  }

  private void bindResponseTime() {
    // A null time hides the time view instead of showing an empty label.
    final Long responseTimeMillis = getPresenter().getResponseTimeMillis();
    if (responseTimeMillis == null) {
      responseTimeView.setVisibility(View.GONE);
    } else {
      responseTimeView.setVisibility(View.VISIBLE);
      responseTimeView.setText(formatRelativeTime(responseTimeMillis));
    }
  }

  private String getReplyButtonText() {
    // Returns "" while detached, since there is then no context to resolve the string.
    final Context context = getActivity();

    return context != null ? context
        .getString(R.string.rating_detail_main_company_reply_button, getPresenter().getCompanyName())
        : "";
  }

  void bindTime() {
    final Long timeMillis = getPresenter().getTimeMillis();
    if (timeMillis == null) {
      timeView.setVisibility(View.GONE);
    } else {
      timeView.setVisibility(View.VISIBLE);
      timeView.setText(formatRelativeTime(timeMillis));
    }
  }

  void bindUserName() {
    userNameView.setText(getPresenter().getRatedUserFullName());
  }

  protected abstract void loadRating();

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Only results carrying request code 16 re-initialise the presenter; other results are left to
    // super.
    if (requestCode == 16) {
      getPresenter().init();
    }
  }

  @OnClick(R.id.rating_detail_chat_button)
  void onChatClick() {
    // The click only asks the presenter to load the chat id; startChat is not called from this
    // handler.
    getPresenter().loadChatId();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected are not called.
    setHasOptionsMenu(true);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);

    // The share and edit items are shown according to the presenter's state at inflation time;
    // refreshViews re-inflates the menu to update them.
    inflater.inflate(R.menu.menu_regular_rating_detail, menu);

    final MenuItem shareMenuItem = menu.findItem(R.id.action_share);
    if (shareMenuItem != null) {
      shareMenuItem.setVisible(getPresenter().hasLink());
    }

    editMenuItem = menu.findItem(R.id.action_edit);
    if (editMenuItem != null) {
      editMenuItem.setVisible(getPresenter().canEdit());
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager attaches the returned view itself.
    return inflater.inflate(R.layout.fragment_rating_detail, container, false);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    // The unbinder is set in onViewCreated and is cleared here so the released views are not kept.
    unbinder.unbind();
    unbinder = null;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean handled;

    // Only share is handled here; edit and any other items fall through to super.
    if (item.getItemId() == R.id.action_share) {
      onShareClick();
      handled = true;
    } else {
      handled = super.onOptionsItemSelected(item);
    }

    return handled;
  }

  @Override
  public void onPause() {
    super.onPause();

    // Clearing the listeners on pause means clicks between pause and resume do nothing, and the
    // reply dialog stops reporting to the presenter.
    setRatedUserClickListener(null);
    setResponsePictureClickListener(null);
    setReplyClickListener(null);
    bindReplyDialogCallback(null);
  }

  /**
   * Opens the rating user's profile, using the id taken from the presenter at click time.
   */
  @OnClick(R.id.rating_detail_rating_user)
  void onRatingUserClick() {
    UserDetailActivity.Launcher.startFromFragment(this, getPresenter().getRatingUserId(), false, null);
  }

  @Override
  public void onResume() {
    super.onResume();

    // New listeners are made on each resume and hold the presenter weakly.
    setRatedUserClickListener(new RatedUserClickListener(getPresenter()));
    setResponsePictureClickListener(new ResponsePictureClickListener(getPresenter()));
    setReplyClickListener(new ReplyClickListener(getPresenter()));
    bindReplyDialogCallback(new ReplySentListener(getPresenter()));
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Binding happens after super so this fragment's view fields are set before any later
    // callbacks use them.
    unbinder = ButterKnife.bind(this, view);
  }

  protected RatingDetailPresenter getPresenter() {
    // Casts the inherited presenter field, so every subclass must supply a RatingDetailPresenter
    // or this cast fails.
    return (RatingDetailPresenter) presenter;
  }

  // Holds the presenter weakly so listeners do not keep it alive.
  private static abstract class WeakPresenterHolder {
    protected final WeakReference<RatingDetailPresenter> presenterRef;

    private WeakPresenterHolder(@NonNull RatingDetailPresenter presenter) {
      presenterRef = new WeakReference<>(presenter);
    }
  }

  /**
   * Combines the weak presenter reference with View.OnClickListener for the view listeners below.
   */
  private static abstract class WeakClickListener extends WeakPresenterHolder implements
      View.OnClickListener {

    private WeakClickListener(@NonNull RatingDetailPresenter presenter) {
      super(presenter);
    }
  }

  /**
   * Forwards the reply dialog's dismissal, with its success flag, to the presenter's
   * refreshRating.
   */
  private static class ReplySentListener extends WeakPresenterHolder implements
      RatingReplyFragment.DismissListener {

    private ReplySentListener(@NonNull RatingDetailPresenter presenter) {
      super(presenter);
    }

    @Override
    public void onDismissed(boolean success) {
      // get() returns null once the presenter has been collected, and the event is then dropped;
      // the listeners below follow the same rule.
      final RatingDetailPresenter presenter = presenterRef.get();
      if (presenter != null) {
        presenter.refreshRating(success);
      }
    }
  }

  private static class RatedUserClickListener extends WeakClickListener {

    private RatedUserClickListener(@NonNull RatingDetailPresenter presenter) {
      super(presenter);
    }

    @Override
    public void onClick(View v) {
      final RatingDetailPresenter presenter = presenterRef.get();
      if (presenter != null) {
        // A click on the rated user's picture asks the presenter to open that user's profile.
        presenter.openRatedUserProfile();
      }
    }
  }

  private static class ResponsePictureClickListener extends WeakClickListener {

    private ResponsePictureClickListener(@NonNull RatingDetailPresenter presenter) {
      super(presenter);
    }

    @Override
    public void onClick(View v) {
      final RatingDetailPresenter presenter = presenterRef.get();
      if (presenter != null) {
        // A click on the response picture calls the presenter's showResponse.
        presenter.showResponse();
      }
    }
  }

  private static class ReplyClickListener extends WeakClickListener {

    private ReplyClickListener(@NonNull RatingDetailPresenter presenter) {
      super(presenter);
    }

    @Override
    public void onClick(View v) {
      final RatingDetailPresenter presenter = presenterRef.get();
      if (presenter != null) {
        // A click on the reply button calls the presenter's showReplyState instead of opening the
        // dialog directly.
        presenter.showReplyState();
      }
    }
  }
}
