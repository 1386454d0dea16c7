/*
 * Rating detail fragment for internal ratings. It builds an InternalRatingDetailPresenter from the
 * rating id in its arguments, uses a simple like fragment, hides the report/block menu item and
 * supplies no reply fragment.
 */
package com.welmelio.guudjob.userinterface.rating.detail.internal;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import app.like.SimpleLikeFragment;

import com.guudjob.aconnect.R;
import com.welmelio.guudjob.userinterface.common.presenter.UserInterfacePresenter;
import com.welmelio.guudjob.userinterface.rating.detail.common.RatingDetailFragment;
import com.welmelio.guudjob.userinterface.rating.detail.common.RatingDetailPresenter;
import com.welmelio.guudjob.userinterface.rating.detail.reply.RatingReplyFragment;

public class InternalRatingDetailFragment extends RatingDetailFragment {
    /**
     * Stores the id under the same "ratingId" key that createPresenter reads back.
     */
    static Fragment newInstance(String eventId) {
        Bundle args = new Bundle();
        args.putString("ratingId", eventId);
        Fragment fragment = new InternalRatingDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadRating() {
        // The label view may not exist yet, so the text is set only when it does.
        if (actionLabelView != null) {
            actionLabelView.setText(R.string.rating_detail_rating_message);
        }
    }

    @Override
    protected UserInterfacePresenter createPresenter() {
        // If the key is absent, the presenter loads with an empty id.
        return new InternalRatingDetailPresenter(
                getActivity(),
                getArguments().getString("ratingId", ""));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // The parent menu is built first so that the report/block item exists to be hidden; the
        // null check covers a menu without that item.
        super.onCreateOptionsMenu(menu, menuInflater);
        MenuItem item = menu.findItem(R.id.action_report_block);
        if (item != null) item.setVisible(false);
    }

    @Override
    protected Fragment createLikeFragment(RatingDetailPresenter presenter) {
        // The id, like count and like id come from the bound rating, so before a rating loads they
        // are an empty id, zero and null.
        return SimpleLikeFragment.Companion.newInstance(presenter.getRatingId(),
                presenter.getLikeCount(), presenter.getLikeId());
    }

    @Override
    protected RatingReplyFragment createReplyFragment() {
        return null;
    }
}
