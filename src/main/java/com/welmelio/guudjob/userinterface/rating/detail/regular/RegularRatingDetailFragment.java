/*
 * Shows a regular rating's detail and manages two child dialogs, a report confirmation and a share
 * offer, which it finds by tag in the child fragment manager. Choosing the report menu item calls
 * RegularRatingDetailPresenter.reportRating, and a confirmed report comes back through
 * ReportListener to submitReport. After the rating is bound, a delayed task offers sharing once,
 * and only for the user's own public rating. shareDialogShown is kept in the saved state so the
 * offer is not repeated. Dialog listeners are attached in onResume and removed in onPause, and
 * both listener classes hold weak references so a dialog does not keep this fragment or its
 * presenter alive.
 */
package com.welmelio.guudjob.userinterface.rating.detail.regular;

import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.like.CommentLikeFragment;
import app.rating.ReportConfirmationDialog;
import app.rating.ShareRatingDialog;
import app.rating2.RatingReplyDetailFragment;

import com.guudjob.aconnect.R;
import com.welmelio.guudjob.userinterface.common.presenter.BasePresenter;
import com.welmelio.guudjob.userinterface.rating.detail.common.RatingDetailFragment;
import com.welmelio.guudjob.userinterface.rating.detail.common.RatingDetailPresenter;
import com.welmelio.guudjob.userinterface.rating.detail.reply.RatingReplyFragment;

import java.lang.ref.WeakReference;

public class RegularRatingDetailFragment extends RatingDetailFragment {

	/**
	 * Handler() binds to the Looper of the thread that creates the fragment, so the delayed share
	 * offer runs there; onPause clears it.
	 */
	private final Handler handler = new Handler();
	/**
	 * True once the share dialog has been shown on this screen, also across a state restore; it
	 * stops showShareDialog from offering a second time.
	 */
	private boolean shareDialogShown;

	/**
	 * Returns the share dialog attached under its tag, for example one the fragment manager
	 * restored after rotation, or null if there is none.
	 */
	private ShareRatingDialog getShareDialog() {
		FragmentManager fragmentManager = getChildFragmentManager();
		return (ShareRatingDialog) fragmentManager.findFragmentByTag("shareRatingDialog");
	}

	/**
	 * The rating id travels in the arguments Bundle, so it is still there when the system
	 * recreates the fragment; createPresenter reads it back under the same key.
	 */
	static Fragment newInstance(String ratingId) {
		Bundle args = new Bundle();
		args.putString("ratingId", ratingId);

		Fragment fragment = new RegularRatingDetailFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Replaces the listener on a report dialog that is already shown and does nothing when none is
	 * attached; passing null detaches it.
	 */
	private void setReportListener(ReportListener listener) {
		FragmentManager fragmentManager = getChildFragmentManager();
		ReportConfirmationDialog dialog = (ReportConfirmationDialog) fragmentManager
			.findFragmentByTag("reportConfirmation");
		if (dialog != null) {
			dialog.setListener(listener);
		}
	}

	private void setShareListener(ShareListener listener) {
		FragmentManager fragmentManager = getChildFragmentManager();
		ShareRatingDialog dialog = (ShareRatingDialog) fragmentManager
			.findFragmentByTag("shareRatingDialog");
		if (dialog != null) {
			dialog.setListener(listener);
		}
	}

	/**
	 * Only sets the label text, and only while the label view is bound.
	 */
	@Override protected void loadRating() {
		if (actionLabelView != null) {
			actionLabelView.setText(R.string.rating_detail_rating_message);
		}
	}

	@Override protected void onBindExtras() {
		// The lookup skips scheduling when a share dialog already exists, such as one restored
		// after rotation.
		if (getShareDialog() == null) {
			// Offer sharing a short moment after the rating is shown
			handler.postDelayed(this::showShareDialog, 2000);
		}
	}

	@Override protected BasePresenter createPresenter() {
		// Expects the arguments set by newInstance; if the key is absent, the default given here
		// is used.
		String id = getArguments().getString("ratingId", "");
		return new RegularRatingDetailPresenter(getActivity(), id);
	}

	/**
	 * Shows the confirmation with the given message only if no dialog is already attached under
	 * the tag, so calling again while one is attached adds no second dialog.
	 */
	void showReportConfirmation(String comment) {
		FragmentManager fragmentManager = getChildFragmentManager();
		ReportConfirmationDialog dialog = (ReportConfirmationDialog) fragmentManager
			.findFragmentByTag("reportConfirmation");

		if (dialog == null) {
			dialog = ReportConfirmationDialog.newInstance("", comment);
			dialog.setListener(new ReportListener(getPresenter()));
			dialog.show(fragmentManager, "reportConfirmation");
		}
	}

	void showShareDialog() {
		// All four checks must pass: no share dialog attached, not offered before, the signed-in
		// user is the rated user, and the rating is not private. Before the rating loads,
		// isOwnRating is false, so a call does nothing; because the flag stays false, a later call
		// can still show the dialog.
		if (getShareDialog() == null && !shareDialogShown && getPresenter().isOwnRating() &&
			!getPresenter().isRatingPrivate()) {
			ShareRatingDialog dialog = ShareRatingDialog.Companion.newInstance();
			dialog.setListener(new ShareListener(this));
			FragmentManager fragmentManager = getChildFragmentManager();
			dialog.show(fragmentManager, "shareRatingDialog");
			// Set after show, so a later delayed call or a restored state does not show the dialog
			// again.
			shareDialogShown = true;
		}
	}

	@Override protected RegularRatingDetailPresenter getPresenter() {
		return (RegularRatingDetailPresenter) presenter;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled;
		// Only the report menu item is handled here; every other item goes to the base fragment.
		if (item.getItemId() == R.id.action_report_block) {
			getPresenter().reportRating();
			handled = true;
		}
		else {
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}

	@Override public void onPause() {
		super.onPause();

		// Passing null removes all pending callbacks and messages, including a share offer that
		// has not run yet, so it cannot fire while the fragment is paused.
		handler.removeCallbacksAndMessages(null);
		setReportListener(null);
		setShareListener(null);
	}

	@Override public void onResume() {
		super.onResume();
		// Dialogs the fragment manager restored have no listener, so new ones are set on each
		// resume to connect them to the current presenter and fragment.
		setReportListener(new ReportListener(getPresenter()));
		setShareListener(new ShareListener(this));
	}

	@Override public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("shareDialogShown", shareDialogShown);
	}

	@Override public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		if (savedInstanceState != null) {
			// Restores the flag so that after a rotation the share offer is not shown again.
			shareDialogShown = savedInstanceState.getBoolean("shareDialogShown");
		}
	}

	@Override protected Fragment createLikeFragment(RatingDetailPresenter presenter) {
		return CommentLikeFragment.Companion.newInstance(presenter.getRatingId(), presenter.getLikeCount(),
			presenter.getLikeId());
	}

	@Override protected RatingReplyFragment createReplyFragment() {
		return RatingReplyDetailFragment.Companion.newInstance(getPresenter().getRatingId());
	}

	/**
	 * Passes a confirmed report on to the presenter's submitReport if the presenter is still
	 * reachable; cancelling does nothing.
	 */
	private static class ReportListener implements ReportConfirmationDialog.ConfirmationListener {

		private final WeakReference<RegularRatingDetailPresenter> presenterRef;

		@Override public void onConfirm() {
			RegularRatingDetailPresenter presenter = this.presenterRef.get();
			if (presenter != null) {
				presenter.submitReport();
			}
		}

		@Override public void onCancel() {
		}

		private ReportListener(RegularRatingDetailPresenter presenter) {
			this.presenterRef = new WeakReference<>(presenter);
		}
	}

	/**
	 * Passes the share dialog's submit on to the fragment's onShareClick, if the fragment is still
	 * reachable.
	 */
	private static class ShareListener implements ShareRatingDialog.RatingListener {

		private final WeakReference<RegularRatingDetailFragment> fragmentRef;

		@Override public void onSubmit() {
			RegularRatingDetailFragment fragment = fragmentRef.get();
			if (fragment != null) {
				fragment.onShareClick();
			}
		}

		private ShareListener(RegularRatingDetailFragment fragment) {
			this.fragmentRef = new WeakReference<>(fragment);
		}
	}
}
