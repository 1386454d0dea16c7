/*
 * Presenter for the regular rating detail screen: it loads the rating through RatingApi and runs
 * the report flow. loadRatingById passes the result to RatingConfigCallback, which binds the
 * rating with its configuration, or shows a generic error when the configuration is missing.
 * reportRating hands off to the current view action; submitReport sets a loading action and calls
 * ReportApi. ReportCallback then turns each outcome into a view update or passes it to the base
 * presenter's account handlers. Callbacks reach the presenter indirectly and drop the result once
 * it is gone, and every view update first checks that a fragment is set.
 */
package com.welmelio.guudjob.userinterface.rating.detail.regular;

import android.content.Context;

import app.preferences.AuthPreferences;
import app.network.RatingApi;
import app.network.ReportApi;
import app.support.ErrorLogger;

import com.guudjob.aconnect.R;
import com.welmelio.guudjob.android.models.RatingDetailConfiguration;
import com.welmelio.guudjob.android.models.RegularRating;
import com.welmelio.guudjob.android.models.Survey;
import com.welmelio.guudjob.userinterface.common.presenter.BasePresenter;
import com.welmelio.guudjob.userinterface.rating.detail.common.RatingDetailFragment;
import com.welmelio.guudjob.userinterface.rating.detail.common.RatingDetailPresenter;
import com.welmelio.guudjob.userinterface.rating.detail.common.RatingDetailViewAction;

import java.lang.ref.WeakReference;

public class RegularRatingDetailPresenter extends RatingDetailPresenter {
	RegularRatingDetailPresenter(Context context, String ratingId) {
		super(context, ratingId);
	}

	/**
	 * view is held by BasePresenter; the cast expects a RegularRatingDetailFragment, and a null
	 * view stays null.
	 */
	private RegularRatingDetailFragment getFragment() {
		return (RegularRatingDetailFragment) view;
	}

	/**
	 * Network and generic report errors both end loading with ProgressAction and show error text
	 * through setComment; only the string differs.
	 */
	private void showReportNetworkError() {
		setViewAction(new RatingDetailViewAction.ProgressAction());
		RatingDetailFragment fragment = getFragment();
		if (fragment != null) {
			fragment.setComment(context.getString(R.string.popup_text_network_error));
		}
	}

	private void showReportGenericError() {
		setViewAction(new RatingDetailViewAction.ProgressAction());
		RatingDetailFragment fragment = getFragment();
		if (fragment != null) {
			fragment.setComment(context.getString(R.string.popup_text_generic_error));
		}
	}

	/**
	 * A successful report ends loading the same way, but confirms with a toast instead of comment
	 * text.
	 */
	private void showReportSuccess() {
		setViewAction(new RatingDetailViewAction.ProgressAction());
		RatingDetailFragment fragment = getFragment();
		if (fragment != null) {
			fragment.showToast(R.string.rating_detail_report_success);
		}
	}

	/**
	 * Asks the fragment to show the report confirmation dialog with the localized confirmation
	 * text; does nothing if no fragment is set.
	 */
	public void confirmReport() {
		RegularRatingDetailFragment fragment = getFragment();
		if (fragment != null) {
			fragment.showReportConfirmation(context.getString(R.string.rating_detail_report_confirmation));
		}
	}

	boolean isOwnRating() {
		String userId = AuthPreferences.getInstance(context).getUserId();
		// False until the rating is loaded; after that it compares the rated user's id with the
		// signed-in user's id.
		return rating != null && rating.getRatedUserId().equals(userId);
	}

	// A rating that is not loaded yet counts as private
	boolean isRatingPrivate() {
		return rating != null ? rating.isPrivate() : true;
	}

	void reportRating() {
		// The result depends on the current view action's applyToRegular, which receives this
		// presenter.
		viewAction.applyToRegular(this);
	}

	void submitReport() {
		// Does nothing until the rating is loaded, because the report needs the rating's id.
		if (rating != null) {
			// ReportCallback replaces this loading action with ProgressAction on success, network
			// error or generic error.
			setViewAction(new RatingDetailViewAction.LoadingAction());
			new ReportApi().reportRates2(rating.getId(), new ReportCallback(this));
		}
	}

	@Override protected void loadRatingById(String ratingId) {
		// A new RatingApi is created for each load; the callback reaches this presenter through
		// RatingDetailCallback's getView().
		new RatingApi().getRating2(ratingId, new RatingConfigCallback(this));
	}

	private static class RatingConfigCallback extends RatingDetailPresenter.RatingDetailCallback
		implements RatingApi.RegularRatingListener {

		private final static String TAG = "c$b";

		@Override
		public void onRegularRatingLoaded(RegularRating rating, Survey questionSetView, RatingDetailConfiguration config) {
			// The result is dropped if the presenter is gone.
			RatingDetailPresenter presenter = (RatingDetailPresenter) getView().get();
			if (presenter != null) {
				// A rating without a configuration is logged and shown as a generic error instead
				// of being bound.
				if (config == null) {
					Exception error = new Exception("missing rating configuration");
					ErrorLogger.INSTANCE.logError(TAG, error);
					presenter.showGenericError();
				}
				else {
					presenter.bindRating(rating, config);
				}
			}
		}

		private RatingConfigCallback(RatingDetailPresenter presenter) {
			super(presenter);
		}
	}

	/**
	 * Success and the network or generic failures update this screen. Forbidden, authentication,
	 * unconfirmed mail, deleted, banned and blocked user outcomes go to the shared presenter
	 * handlers. Each method does nothing once the presenter has been collected.
	 */
	private static class ReportCallback implements ReportApi.ReportListener {

		private final WeakReference<RegularRatingDetailPresenter> presenterRef;

		@Override public void onSuccess() {
			RegularRatingDetailPresenter presenter = presenterRef.get();
			if (presenter != null) {
				presenter.showReportSuccess();
			}
		}

		@Override public void onNetworkFailure() {
			RegularRatingDetailPresenter presenter = presenterRef.get();
			if (presenter != null) {
				presenter.showReportNetworkError();
			}
		}

		@Override public void onUnknownFailure() {
			RegularRatingDetailPresenter presenter = presenterRef.get();
			if (presenter != null) {
				presenter.showReportGenericError();
			}
		}

		@Override public void onForbiddenFailure() {
			RatingDetailPresenter presenter = presenterRef.get();
			if (presenter != null) {
				presenter.onForbiddenFailure();
			}
		}

		@Override public void onAuthenticationFailure() {
			BasePresenter presenter = presenterRef.get();
			if (presenter != null) {
				presenter.onAuthenticationFailure();
			}
		}

		@Override
		public void onNeedToConfirmMail(String userId, String token, String email, String apiEndpoint) {
			BasePresenter presenter = presenterRef.get();
			if (presenter != null) {
				presenter.onNeedToConfirmMail(userId, token, email, apiEndpoint);
			}
		}

		@Override
		public void onUserNoLongerExists() {
			BasePresenter presenter = presenterRef.get();
			if (presenter != null) {
				presenter.onUserNoLongerExists();
			}
		}

		@Override
		public void onUserBanned() {
			BasePresenter presenter = presenterRef.get();
			if (presenter != null) {
				presenter.onUserBanned();
			}
		}

		@Override
		public void onUserBlocked() {
			BasePresenter presenter = presenterRef.get();
			if (presenter != null) {
				presenter.onUserBlocked();
			}
		}

		private ReportCallback(RegularRatingDetailPresenter presenter) {
			this.presenterRef = new WeakReference<>(presenter);
		}
	}
}
