/*
 * Presenter base for sending a reply to a rating; it holds the comment text and the
 * SendButtonState that RatingReplyFragment draws. Each setState stores the state and asks the
 * fragment, if one is set, to refresh, so the view shows the last state set. onSendClicked checks
 * the comment; if it is not empty, it moves to progress and calls the subclass's doSend, whose
 * ReplyCallback moves to an error state or to success. Success schedules a DismissState two
 * seconds later, and that state dismisses the dialog.
 */
package com.welmelio.guudjob.userinterface.rating.detail.reply;

import android.content.Context;
import android.os.Handler;

import app.network.RatingResponseApi;
import app.rating.WeakPresenterHolder;
import app.support.AddressFormatter;

import com.guudjob.aconnect.R;
import com.welmelio.guudjob.userinterface.common.presenter.BasePresenter;

public abstract class ReplyTask extends BasePresenter {

	protected final String ratingId;

	protected String comment;

	private SendButtonState state;

	private void renderFragment() {
		RatingReplyFragment fragment = getFragment();
		if (fragment != null) {
			fragment.refreshViews();
		}
	}

	private void scheduleReset() {
		// new Handler() binds to the calling thread's Looper, so this must run on a thread that
		// has one; the task holds the presenter weakly.
		new Handler().postDelayed(new ResetStateTask(this), 2000);
	}

	private static class ResetStateTask extends WeakPresenterHolder implements Runnable {

		@Override
		public void run() {
			ReplyTask view = (ReplyTask) getView().get();
			if (view != null) {
				view.setState(new SendButtonState.DismissState(""));
			}
		}

		private ResetStateTask(ReplyTask view) {
			super(view);
		}
	}

	private RatingReplyFragment getFragment() {
		return (RatingReplyFragment) view;
	}

	/**
	 * An error restores the plain send label, keeps the button enabled and shows the message, so
	 * the user can try again.
	 */
	private void showNetworkError() {
		setState(new SendButtonState.ErrorState(
			context.getString(R.string.rating_reply_send_button_send),
			context.getString(R.string.popup_text_network_error)));
	}

	private void showGenericError() {
		setState(new SendButtonState.ErrorState(
			context.getString(R.string.rating_reply_send_button_send),
			context.getString(R.string.popup_text_generic_error)));
	}

	private void showSuccess() {
		setState(new SendButtonState.SuccessState(
			context.getString(R.string.rating_reply_send_button_success)));
		scheduleReset();
	}

	void onSendClicked() {
		// comment starts empty in the constructor, so pressing send before typing shows the
		// validation error.
		if (comment.isEmpty()) {
			setState(new SendButtonState.ValidationErrorState(
				context.getString(R.string.rating_reply_send_button_send),
				context.getString(R.string.rating_reply_send_button_empty_comment_error)));
		}
		else {
			setState(new SendButtonState.ProgressState(
				context.getString(R.string.rating_reply_send_button_progress)));
			doSend();
		}
	}

	protected static class ReplyCallback extends WeakPresenterHolder
		implements RatingResponseApi.ResponseListener {

		@Override public void onNetworkFailure() {
			ReplyTask view = (ReplyTask) getView().get();
			if (view != null) {
				view.showNetworkError();
			}
		}

		@Override public void onUnknownFailure() {
			ReplyTask view = (ReplyTask) getView().get();
			if (view != null) {
				view.showGenericError();
			}
		}

		@Override public void onSuccess() {
			ReplyTask view = (ReplyTask) getView().get();
			if (view != null) {
				view.showSuccess();
			}
		}

		protected ReplyCallback(ReplyTask view) {
			super(view);
		}
	}

	protected abstract void doSend();

	void setState(SendButtonState state) {
		this.state = state;
		renderFragment();
	}

	SendButtonState getState() {
		return state;
	}

	boolean isFinished() {
		return state.isFinished();
	}

	void onCommentChanged(String comment) {
		// Stores the formatted text rather than the raw input, and clears any comment error that
		// validation showed.
		this.comment = AddressFormatter.format(comment);
		RatingReplyFragment fragment = getFragment();
		if (fragment != null) {
			fragment.setCommentError(null);
		}
	}

	public ReplyTask(Context context, String ratingId) {
		super(context);
		this.ratingId = ratingId;
		this.comment = "";
		// Starts in ReadyState, so getState and isFinished have a state from the start.
		this.setState(new SendButtonState.ReadyState(
			context.getString(R.string.rating_reply_send_button_send)
		));
	}
}
