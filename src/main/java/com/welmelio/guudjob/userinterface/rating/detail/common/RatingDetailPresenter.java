/*
 * Holds the loaded rating and its configuration for a rating detail screen, and turns them into
 * values and view actions for the fragment. Construction calls init, which sets a loading action
 * and asks the subclass's loadRatingById to fetch the rating. On success a subclass callback calls
 * bindRating, which stores both objects and sets a refresh action. Every state change goes through
 * setViewAction, which records the action and asks any attached fragment to refresh. Until a
 * rating is bound, the getters fall back to empty strings, zero, false or null, so the fragment
 * can read them at any time.
 */
package com.welmelio.guudjob.userinterface.rating.detail.common;

import app.rating.BasePresenter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.guudjob.aconnect.R;
import com.welmelio.guudjob.android.models.GenericRating;
import com.welmelio.guudjob.android.models.Rating;
import com.welmelio.guudjob.android.models.RatingDetailConfiguration;
import com.welmelio.guudjob.android.models.RatingReplyMode;
import com.welmelio.guudjob.android.models.Response;
import com.welmelio.guudjob.userinterface.common.presenter.UserInterfacePresenter;

import java.util.Date;

import text.TextFormatter;

public abstract class RatingDetailPresenter extends UserInterfacePresenter {

    /**
     * Set only by bindRating and null until a load succeeds, which is what every null check below
     * guards against.
     */
    protected Rating rating;

    /**
     * Arrives together with the rating and decides the chat, edit, like and reply options, all of
     * which read as false while it is null.
     */
    private RatingDetailConfiguration configuration;

    /**
     * The id given at construction is used only for the first load; reloads use the bound rating's
     * own id instead.
     */
    private final String ratingId;

    protected RatingDetailViewAction viewAction;

    /**
     * Starts empty and is filled by loadChatId from the rating user.
     */
    private String chatId;

    protected RatingDetailPresenter(Context context, String ratingId) {
        super(context);
        this.ratingId = ratingId;
        chatId = "";
        init();
    }

    /**
     * view is inherited and may be null when no fragment is attached, so every caller checks the
     * result.
     */
    private RatingDetailFragment getFragment() {
        return ((RatingDetailFragment) view);
    }

    private void refreshFragment() {
        RatingDetailFragment fragment = getFragment();
        if (fragment != null) {
            fragment.refreshViews();
        }
    }

    String getRatedUserFullName() {
        return rating != null ?
                rating.getRatedUserFullName() : "";
    }

    /**
     * With no rating this returns a Uri parsed from an empty string rather than null.
     */
    Uri getRatedUserPictureUri() {
        Uri uri = Uri.parse("");
        return rating != null ?
                Uri.parse(rating.getRatedUserMediumPictureUrl()) : uri;
    }

    public String getRatingId() {
        return rating != null ?
                rating.getId() : "";
    }

    String getRatingUserFullName() {
        return rating != null ?
                rating.getRatingUserFullName() : "";
    }

    String getRatingUserId() {
        return rating != null ?
                rating.getRatingUserId() : "";
    }

    String getRatingUserLevel() {
        return rating != null ?
                rating.getRatingUserLevel() : "";
    }

    String getRatingUserThumbnailUrl() {
        return rating != null ?
                rating.getRatingUserThumbnailUrl() : "";
    }

    int getRatingUserTotalRatingCount() {
        return rating != null ?
                rating.getRatingUserTotalRatingCount() : 0;
    }

    double getRatingValue() {
        return rating != null ?
                rating.getValue() : 0;
    }

    String getCommentResponse() {
        return rating != null ?
                rating.getCommentResponse() : "";
    }

    String getResponseOwnerName() {
        return rating != null ?
                rating.getResponseOwnerName() : "";
    }

    Uri getResponseOwnerPictureUri() {
        Uri uri = Uri.parse("");
        return rating != null ?
                Uri.parse(rating.getResponseOwnerPictureUrl()) : uri;
    }

    /**
     * Returns null, not zero, when there is no rating or no response time, so callers must check
     * before formatting.
     */
    Long getResponseTimeMillis() {
        Long response = null;
        if (rating != null) {
            Date date = rating.getResponseTime();
            if (date != null) {
                response = date.getTime();
            }
        }
        return response;
    }

    String getLink() {
        return rating == null ?
                "" : rating.getLink();
    }

    RatingDetailViewAction getViewState() {
        return viewAction;
    }

    /**
     * Uses the same null convention as getResponseTimeMillis, for the rating's own time.
     */
    Long getTimeMillis() {
        Long response = null;
        if (rating != null) {
            Date date = rating.getTime();
            if (date != null) {
                response = date.getTime();
            }
        }
        return response;
    }

    boolean hasResponse() {
        return rating != null ?
                rating.hasResponse() : false;
    }

    /**
     * True only when both rating and configuration are bound and the reply mode is
     * MAIN_COMPANY_REPLY.
     */
    boolean isMainCompanyReply() {
        return rating != null &&
                configuration != null &&
                configuration.getReplyMode() ==
                        RatingReplyMode.MAIN_COMPANY_REPLY;
    }

    /**
     * TextUtils.isEmpty treats a null link and an empty link alike as no link.
     */
    boolean hasLink() {
        return rating != null &&
                !TextUtils.isEmpty(rating.getLink());
    }

    /**
     * The chat id is stored before ReplyFormAction is set, so getChatId already returns it when
     * that action's last step calls startChat.
     */
    void loadChatId() {
        chatId = rating.getRatingUser().getChatId();
        setViewAction(new RatingDetailViewAction.ReplyFormAction());
    }

    public void showGenericError() {
        setViewAction(new RatingDetailViewAction.ErrorAction(
                context.getString(R.string.popup_text_generic_error)));
    }

    protected void showNetworkError() {
        setViewAction(new RatingDetailViewAction.ErrorAction(
                context.getString(R.string.popup_text_network_error)));
    }

    /**
     * Replaces both objects together, then sets RefreshAction, which binds all content and also
     * calls onBindExtras.
     */
    public void bindRating(Rating rating, RatingDetailConfiguration configuration) {
        this.rating = rating;
        this.configuration = configuration;
        setViewAction(new RatingDetailViewAction.RefreshAction());
    }

    protected abstract void loadRatingById(String ratingId);

    void openRatedUserProfile() {
        RatingDetailFragment fragment = getFragment();
        if (fragment != null) {
            fragment.openUserDetail(rating.getRatedUserId());
        }
    }

    void showReplyState() {
        RatingDetailFragment fragment = getFragment();

        if (fragment != null) {
            fragment.showReplyDialog();
        }
    }

    /**
     * Does nothing unless a rating is already bound and shouldRefresh is true; for example,
     * refreshRating(false) leaves the current action untouched. Otherwise it shows loading and
     * refetches by the bound rating's id.
     */
    void refreshRating(boolean shouldRefresh) {
        if (rating != null && shouldRefresh) {
            setViewAction(new RatingDetailViewAction.LoadingAction());
            loadRatingById(rating.getId());
        }
    }

    /**
     * Opens the owner detail only when both a response and a fragment exist.
     */
    void showResponse() {
        Response response = rating != null ? rating.getResponse() : null;
        RatingDetailFragment fragment = getFragment();
        if (response != null && fragment != null) {
            fragment.openOwnerDetail(response);
        }
    }

    /**
     * Runs from the constructor, so the loading action is set and the fetch starts as soon as the
     * presenter is created.
     */
    void init() {
        setViewAction(new RatingDetailViewAction.LoadingAction());
        loadRatingById(ratingId);
    }

    /**
     * The action is kept so getViewState returns the latest one, and any attached fragment is then
     * asked to refresh.
     */
    protected void setViewAction(RatingDetailViewAction action) {
        viewAction = action;
        refreshFragment();
    }

    /**
     * A forbidden response shows the permission-denied message through the same error action as
     * other failures.
     */
    @Override
    public void onForbiddenFailure() {
        setViewAction(new RatingDetailViewAction.ErrorAction(
                context.getString(R.string.error_permission_denied_to_view_resource)));
    }

    boolean canChat() {
        return configuration != null
                ? configuration.getCanChat()
                : false;
    }

    boolean canEdit() {
        return configuration != null
                ? configuration.getCanEdit()
                : false;
    }

    boolean canLike() {
        return configuration != null
                ? configuration.getCanLike()
                : false;
    }

    /**
     * Any reply mode other than NO_REPLY counts, including MAIN_COMPANY_REPLY.
     */
    boolean hasReplyMode() {
        return configuration != null &&
                configuration.getReplyMode() != RatingReplyMode.NO_REPLY;
    }

    String getChatId() {
        return chatId;
    }

    /**
     * Trims the comment and passes it with a period character to TextFormatter.formatText; returns
     * empty when no rating is bound.
     */
    String getCommentText() {
        return rating != null ?
                TextFormatter.formatText(rating.getComment().trim(), '.') : "";
    }

    String getCompanyName() {
        return rating != null ?
                rating.getCompanyName() : "";
    }

    String getJobName() {
        return rating != null ?
                rating.getJobName() : "";
    }

    public int getLikeCount() {
        return rating != null ? rating.getLikeCount() : 0;
    }

    /**
     * Unlike the string getters above, this returns null rather than an empty string when there is
     * no rating.
     */
    public String getLikeId() {
        return rating != null ? rating.getLikeId() : null;
    }

    /**
     * Base class for subclass load listeners; it adds an empty onMaxNumberOfRatingsExceeded2 hook
     * that listeners may override.
     */
    public abstract static class RatingDetailCallback extends RatingDetailErrorCallback {
        protected RatingDetailCallback(RatingDetailPresenter presenter) {
            super(presenter);
        }

        public void onMaxNumberOfRatingsExceeded2() {
        }
    }

    /**
     * The private constructor means only classes nested in RatingDetailPresenter can extend this
     * directly; other listeners extend RatingDetailCallback.
     */
    abstract static class RatingDetailErrorCallback extends BasePresenter {
        private RatingDetailErrorCallback(RatingDetailPresenter presenter) {
            super(presenter);
        }

        @Override
        public void notifyNetworkFailure() {
            // The presenter passed to the constructor is read back through getView().get(); if
            // that yields null, the failure is dropped.
            RatingDetailPresenter detailPresenter = (RatingDetailPresenter) getView().get();
            if (detailPresenter != null) detailPresenter.showNetworkError();
        }

        @Override
        public void handleError(Exception exception) {
            RatingDetailPresenter detailPresenter = (RatingDetailPresenter) getView().get();
            if (detailPresenter != null) detailPresenter.showGenericError();
        }
    }
}
