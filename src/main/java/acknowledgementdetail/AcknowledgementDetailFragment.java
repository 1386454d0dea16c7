/*
 * Shows one acknowledgement on the shared rating detail screen by filling in the parts that
 * RatingDetailFragment leaves to subclasses. newInstance stores the id, and createPresenter reads
 * it back to build an AcknowledgementDetailPresenter. Once that presenter has loaded the
 * acknowledgement, it drives the edit menu action. The like section is a GroupLikeFragment with
 * its last flag false, and the reply section is an AcknowledgementReplyFragment, both keyed on the
 * presenter's rating id.
 */
package acknowledgementdetail;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import app.like.GroupLikeFragment;
import app.rating2.AcknowledgementReplyFragment;

import com.guudjob.aconnect.R;
import com.welmelio.guudjob.android.models.Acknowledgement;
import com.welmelio.guudjob.userinterface.common.presenter.UserInterfacePresenter;
import com.welmelio.guudjob.userinterface.rating.creation.acknowledgement.EditAcknowledgementActivity;
import com.welmelio.guudjob.userinterface.rating.detail.common.RatingDetailFragment;
import com.welmelio.guudjob.userinterface.rating.detail.common.RatingDetailPresenter;
import com.welmelio.guudjob.userinterface.rating.detail.reply.RatingReplyFragment;

/**
 * Detail of a single acknowledgement.
 */
public class AcknowledgementDetailFragment extends RatingDetailFragment {
    /**
     * The id is stored under "ratingId", the key createPresenter reads back.
     */
    public static AcknowledgementDetailFragment newInstance(String ackId) {
        Bundle args = new Bundle();
        args.putString("ratingId", ackId);
        AcknowledgementDetailFragment fragment = new AcknowledgementDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadRating() {
        // actionLabelView belongs to the base fragment and may not be bound when loadRating runs;
        // the label is then left unset.
        if (actionLabelView != null) {
            actionLabelView.setText(R.string.acknowledgement_detail_message);
        }
    }

    /** Edit (offered when the acknowledgement may be edited) opens it in the edit form. */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This is null until the presenter holds a loaded acknowledgement, so an edit tap before
        // that falls through to the base handling.
        Acknowledgement acknowledgement = ((AcknowledgementDetailPresenter) getPresenter()).getAcknowledgement();
        if (item.getItemId() == R.id.action_edit && acknowledgement != null) {
            EditAcknowledgementActivity.Companion.start(requireActivity(), acknowledgement);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected UserInterfacePresenter createPresenter() {
        // getArguments() is only set by newInstance; a missing id becomes "" rather than null.
        return new AcknowledgementDetailPresenter(
                getActivity(),
                getArguments().getString("ratingId", ""));
    }

    @Override
    protected Fragment createLikeFragment(RatingDetailPresenter presenter) {
        // The false flag is what separates this from the group screen, which passes true.
        return GroupLikeFragment.Companion.newInstance(presenter.getRatingId(),
                presenter.getLikeCount(), presenter.getLikeId(), false);
    }

    @Override
    protected RatingReplyFragment createReplyFragment() {
        return AcknowledgementReplyFragment.Companion.newInstance(getPresenter().getRatingId());
    }
}
