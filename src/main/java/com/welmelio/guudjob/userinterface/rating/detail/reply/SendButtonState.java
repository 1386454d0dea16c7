/*
 * Describes how the reply dialog looks at each step of sending: the send button's label, enabled
 * flag and background, whether the comment can be edited or shows an error, and the error line.
 * apply runs four hooks in a fixed order, and each subclass overrides only the hooks that differ.
 * applyExtras, which DismissState uses to dismiss the dialog, runs last, after everything is
 * styled. The private constructor limits subclasses to the nested states.
 */
package com.welmelio.guudjob.userinterface.rating.detail.reply;

import com.guudjob.aconnect.R;

abstract class SendButtonState {

	private final String label;

	/**
	 * True only for SuccessState and its subclass DismissState; RatingReplyFragment passes this
	 * value on when the dialog is dismissed.
	 */
	boolean isFinished() {
		return false;
	}

	protected void applyExtras(RatingReplyFragment view) {
	}

	/**
	 * Default look: the given label, enabled, blue background; subclasses call this first and then
	 * adjust it.
	 */
	protected void applyBaseStyle(RatingReplyFragment view) {
		view.setSendText(label);
		view.setSendEnabled(true);
		view.setSendBackground(R.drawable.guudjob_blue_button_background);
	}

	protected void applyCommentState(RatingReplyFragment view) {
		view.setCommentEnabled(true);
		view.setCommentError(null);
	}

	protected void applyErrorState(RatingReplyFragment view) {
		view.setErrorVisible(false);
	}

	void apply(RatingReplyFragment view) {
		applyBaseStyle(view);
		applyCommentState(view);
		applyErrorState(view);
		applyExtras(view);
	}

	private SendButtonState(String label) {
		this.label = label;
	}

	static class ReadyState extends SendButtonState {
		ReadyState(String label) {
			super(label);
		}

		@Override protected void applyBaseStyle(RatingReplyFragment view) {
			super.applyBaseStyle(view);
			view.setSendEnabled(true);
		}
	}

	static class ErrorState extends SendButtonState {
		private final String errorMessage;

		@Override protected void applyBaseStyle(RatingReplyFragment view) {
			super.applyBaseStyle(view);
			view.setSendEnabled(true);
		}

		@Override protected void applyErrorState(RatingReplyFragment view) {
			view.setErrorVisible(true);
			view.setErrorText(errorMessage);
		}

		ErrorState(String label, String errorMessage) {
			super(label);
			this.errorMessage = errorMessage;
		}
	}

	/**
	 * Keeps the default send button but marks the comment field with the message, while the error
	 * line stays hidden.
	 */
	static class ValidationErrorState extends SendButtonState {
		private final String errorMessage;

		@Override protected void applyCommentState(RatingReplyFragment view) {
			super.applyCommentState(view);
			view.setCommentError(errorMessage);
		}

		ValidationErrorState(String label, String errorMessage) {
			super(label);
			this.errorMessage = errorMessage;
		}
	}

	static class ProgressState extends SendButtonState {
		ProgressState(String label) {
			super(label);
		}

		@Override protected void applyBaseStyle(RatingReplyFragment view) {
			super.applyBaseStyle(view);
			view.setSendEnabled(false);
		}

		/**
		 * Locks the comment field while sending, without clearing the comment error.
		 */
		@Override protected void applyCommentState(RatingReplyFragment view) {
			view.setCommentEnabled(false);
		}
	}

	public static class SuccessState extends SendButtonState {
		SuccessState(String label) {
			super(label);
		}

		@Override boolean isFinished() {
			return true;
		}

		@Override protected void applyBaseStyle(RatingReplyFragment view) {
			super.applyBaseStyle(view);
			view.setSendEnabled(false);
			view.setSendBackground(R.drawable.green_button_background);
		}

		@Override protected void applyCommentState(RatingReplyFragment view) {
			view.setCommentEnabled(false);
		}
	}

	/**
	 * Looks the same as success and also dismisses the dialog once applied; ReplyTask sets it two
	 * seconds after success.
	 */
	static class DismissState extends SuccessState {

		@Override protected void applyExtras(RatingReplyFragment view) {
			super.applyExtras(view);
			view.dismiss();
		}

		DismissState(String label) {
			super(label);
		}
	}
}
