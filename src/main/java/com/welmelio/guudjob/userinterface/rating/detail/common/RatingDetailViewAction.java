/*
 * Describes one state of the rating detail screen as a series of steps applied to a
 * RatingDetailFragment. applyAll runs the steps in a fixed order, and each subclass overrides only
 * the steps that differ. By default, progress is hidden, all content is bound, the error is hidden
 * and the chat and reply buttons are bound. applyToRegular lets a RegularRatingDetailPresenter
 * find out from the current action whether a report may be confirmed.
 */
package com.welmelio.guudjob.userinterface.rating.detail.common;

import com.welmelio.guudjob.userinterface.rating.detail.regular.RegularRatingDetailPresenter;

public abstract class RatingDetailViewAction {

    /**
     * By default a report request is confirmed at once; LoadingAction and ProgressAction override
     * this to ignore it.
     */
    public void applyToRegular(RegularRatingDetailPresenter presenter) {
        presenter.confirmReport();
    }

    /**
     * Binds every content part in this order; ErrorAction and LoadingAction replace this whole
     * step with hiding the content.
     */
    protected void showRatingContent(RatingDetailFragment fragment) {
        fragment.setContentVisible(true);
        fragment.bindUserPicture();
        fragment.bindUserName();
        fragment.bindRatingValue();
        fragment.bindJobAndCompany();
        fragment.loadRating();
        fragment.bindComment();
        fragment.showLikeFragment();
        fragment.bindTime();
        fragment.bindRatingInfo();
        fragment.bindResponse();
    }

    protected void hideErrorMessage(RatingDetailFragment fragment) {
        fragment.showFetchError(false, "");
    }

    /**
     * This step and refreshReplies are private, so every action binds the chat and reply buttons.
     */
    private void stopProgress(RatingDetailFragment fragment) {
        fragment.bindChatButton();
    }

    private void refreshReplies(RatingDetailFragment fragment) {
        fragment.bindReplyButton();
    }

    /**
     * This hook and applyEmptyState do nothing by default and run last; ReplyFormAction fills this
     * one and RefreshAction fills applyEmptyState.
     */
    protected void applyDefault(RatingDetailFragment fragment) {
    }

    protected void hideProgress(RatingDetailFragment fragment) {
        fragment.setProgressVisible(false);
    }

    protected void applyEmptyState(RatingDetailFragment fragment) {
    }

    // Runs every step in a fixed order; subclasses override the steps they change.
    void applyAll(RatingDetailFragment fragment) {
        hideProgress(fragment);
        showRatingContent(fragment);
        hideErrorMessage(fragment);
        stopProgress(fragment);
        refreshReplies(fragment);
        applyEmptyState(fragment);
        applyDefault(fragment);
    }

    public static class RefreshAction extends RatingDetailViewAction {
        @Override
        protected void applyEmptyState(RatingDetailFragment fragment) {
            fragment.onBindExtras();
        }
    }

    /**
     * Hides the content and shows the stored message instead of clearing the error, while progress
     * stays hidden and the buttons are still bound.
     */
    static class ErrorAction extends RatingDetailViewAction {
        private final String message;

        ErrorAction(String message) {
            this.message = message;
        }

        @Override
        protected void showRatingContent(RatingDetailFragment fragment) {
            fragment.setContentVisible(false);
        }

        @Override
        protected void hideErrorMessage(RatingDetailFragment fragment) {
            fragment.showFetchError(true, message);
        }
    }

    /**
     * Shows progress with the content hidden, and ignores report requests because there is no
     * data yet.
     */
    public static class LoadingAction extends RatingDetailViewAction {
        @Override
        public void applyToRegular(RegularRatingDetailPresenter presenter) {
            // no report while loading
        }

        @Override
        protected void showRatingContent(RatingDetailFragment fragment) {
            fragment.setContentVisible(false);
        }

        @Override
        protected void hideProgress(RatingDetailFragment fragment) {
            fragment.setProgressVisible(true);
        }
    }

    /**
     * Unlike LoadingAction, this keeps the default content step, so the content stays bound and
     * visible while progress shows.
     */
    public static class ProgressAction extends RatingDetailViewAction {
        @Override
        public void applyToRegular(RegularRatingDetailPresenter presenter) {
            // no report while loading
        }

        @Override
        protected void hideProgress(RatingDetailFragment fragment) {
            fragment.setProgressVisible(true);
        }
    }

    /**
     * startChat runs last, after all content and buttons are bound; loadChatId sets this action
     * only after storing the chat id.
     */
    static class ReplyFormAction extends RatingDetailViewAction {
        @Override
        protected void applyDefault(RatingDetailFragment fragment) {
            fragment.startChat();
        }
    }
}
