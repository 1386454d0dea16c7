/*
 * Base dialog fragment for writing a reply to a rating; its presenter is cast to ReplyTask. Typing
 * and send taps reach the presenter through CommentWatcher and SendClickListener. The presenter
 * then calls refreshViews, which applies its current SendButtonState through the package-private
 * setters here. Listeners are attached in onResume and removed in onPause, and views are bound in
 * onViewCreated and unbound in onDestroyView, so the setters work only while the view exists. On
 * dismissal, the optional DismissListener is told whether the reply was finished.
 */
package com.welmelio.guudjob.userinterface.rating.detail.reply;

import app.rating.ViewUtils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;
import com.guudjob.aconnect.R;
import com.welmelio.guudjob.userinterface.common.presenter.OldPresenterFragment;

import java.lang.ref.WeakReference;

public abstract class RatingReplyFragment extends OldPresenterFragment {
	/**
	 * Set in onViewCreated and used in onDestroyView to release the view fields.
	 */
	private Unbinder unbinder;

	private DismissListener dismissListener;

	/**
	 * Filled by ButterKnife.bind in onViewCreated and set back to null on unbind.
	 */
	@BindView(R.id.rating_reply_comment_container) TextInputLayout commentContainerView;
	@BindView(R.id.rating_reply_comment) EditText commentView;
	@BindView(R.id.rating_reply_error) TextView errorView;
	@BindView(R.id.rating_reply_send) Button sendButtonView;

	/**
	 * getCommentWatcher creates this once and reuses it, so removeTextChangedListener gets the
	 * same instance that was added.
	 */
	private TextWatcher commentWatcher;

	void setErrorVisible(boolean visible) {
		// Uses GONE rather than INVISIBLE, so the hidden error takes up no space.
		ViewUtils.setVisibility(errorView, visible ? View.VISIBLE : View.GONE);
	}

	private void setSendClickListener(View.OnClickListener listener) {
		sendButtonView.setOnClickListener(listener);
	}

	/**
	 * Makes the dialog window full width and only as tall as its content; called on each resume.
	 */
	private void fitDialogWidth() {
		Dialog dialog = getDialog();
		if (dialog != null) {
			dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		}
	}

	public void setDismissListener(DismissListener dismissListener) {
		this.dismissListener = dismissListener;
	}

	@Override protected void refreshViews() {
		super.refreshViews();
		// Each call redraws the button, comment field and error line from the state the presenter
		// currently holds.
		getPresenter().getState().apply(this);
	}

	@Override public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		Window window = dialog.getWindow();
		if (window != null) {
			// A window feature must be requested before content is set; here it is requested while
			// the dialog is created, before the view is added.
			window.requestFeature(Window.FEATURE_NO_TITLE);
		}
		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the dialog fragment attaches the view itself.
		return inflater.inflate(R.layout.fragment_rating_reply, container, false);
	}

	@Override public void onDestroyView() {
		super.onDestroyView();
		// Clears the bound view fields so they do not outlive the view.
		unbinder.unbind();
		unbinder = null;
	}

	@Override public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		if (dismissListener != null) {
			// Passes true only when the presenter's state is SuccessState or DismissState, the
			// only states whose isFinished returns true.
			dismissListener.onDismissed(getPresenter().isFinished());
		}
	}

	@Override public void onPause() {
		super.onPause();
		// Detached while paused so text changes and taps do not reach the presenter; onResume
		// attaches them again.
		setSendClickListener(null);
		removeCommentWatcher();
	}

	@Override public void onResume() {
		super.onResume();
		fitDialogWidth();
		// showKeyboard posts its request to the comment view, so the request runs after onResume
		// returns rather than during it.
		showKeyboard();
		setSendClickListener(new SendClickListener(getPresenter()));
		addCommentWatcher();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		unbinder = ButterKnife.bind(this, view);
	}

	void setCommentEnabled(boolean enabled) {
		commentView.setEnabled(enabled);
	}

	void setCommentError(String error) {
		commentContainerView.setError(error);
	}

	/**
	 * Sends the full text to the presenter's onCommentChanged after every change; the other two
	 * callbacks do nothing.
	 */
	private static class CommentWatcher extends PresenterHolder implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override public void afterTextChanged(Editable editable) {
			ReplyTask presenter = presenterRef.get();
			if (presenter != null) {
				presenter.onCommentChanged(editable.toString());
			}
		}

		private CommentWatcher(ReplyTask presenter) {
			super(presenter);
		}
	}

	/**
	 * Passes send taps on to onSendClicked while the presenter is reachable.
	 */
	private static class SendClickListener extends PresenterHolder implements View.OnClickListener {

		@Override public void onClick(View v) {
			ReplyTask presenter = presenterRef.get();
			if (presenter != null) {
				presenter.onSendClicked();
			}
		}

		private SendClickListener(ReplyTask presenter) {
			super(presenter);
		}
	}

	void setErrorText(String errorMessage) {
		errorView.setText(errorMessage);
	}

	void setSendBackground(int resid) {
		sendButtonView.setBackgroundResource(resid);
	}

	void setSendEnabled(boolean enabled) {
		sendButtonView.setEnabled(enabled);
	}

	void setSendText(String message) {
		sendButtonView.setText(message);
	}

	/**
	 * Asks the input method to show the keyboard for the comment field; does nothing if the view
	 * has been collected or no input method service is returned.
	 */
	private static class ShowKeyboardTask implements Runnable {

		private final WeakReference<View> viewRef;

		@Override public void run() {
			View view = viewRef.get();
			if (view != null) {
				Context context = view.getContext();
				InputMethodManager manager = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
				if (manager != null) {
					manager.showSoftInput(view, 0);
				}
			}
		}

		ShowKeyboardTask(EditText view) {
			this.viewRef = new WeakReference<>(view);
		}
	}

	/**
	 * Holds the presenter weakly, so a listener left on a view does not keep the presenter alive.
	 */
	private abstract static class PresenterHolder {

		protected final WeakReference<ReplyTask> presenterRef;

		private PresenterHolder(ReplyTask presenter) {
			this.presenterRef = new WeakReference<>(presenter);
		}
	}

	private ReplyTask getPresenter() {
		return (ReplyTask) presenter;
	}

	private TextWatcher getCommentWatcher() {
		// Created the first time either adding or removing the watcher needs it.
		if (commentWatcher == null) {
			commentWatcher = new CommentWatcher(getPresenter());
		}
		return commentWatcher;
	}

	private void addCommentWatcher() {
		commentView.addTextChangedListener(getCommentWatcher());
	}

	private void removeCommentWatcher() {
		commentView.removeTextChangedListener(getCommentWatcher());
	}

	private void showKeyboard() {
		commentView.post(new ShowKeyboardTask(commentView));
	}

	/**
	 * onDismissed receives the presenter's isFinished value at the moment of dismissal.
	 */
	public interface DismissListener {

		void onDismissed(boolean dismiss);
	}
}
