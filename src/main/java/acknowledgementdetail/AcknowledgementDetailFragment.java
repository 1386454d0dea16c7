package acknowledgementdetail;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.like.GroupLikeFragment;

import com.guudjob.aconnect.R;
import com.welmelio.guudjob.userinterface.common.presenter.UserInterfacePresenter;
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
        if (actionLabelView != null) {
            actionLabelView.setText(R.string.acknowledgement_detail_message);
        }
    }

    @Override
    protected UserInterfacePresenter createPresenter() {
        return new AcknowledgementDetailPresenter(
                getActivity(),
                getArguments().getString("ratingId", ""));
    }

    @Override
    protected Fragment createLikeFragment(RatingDetailPresenter presenter) {
        return GroupLikeFragment.Companion.newInstance(presenter.getRatingId(),
                presenter.getLikeCount(), presenter.getLikeId(), false);
    }

    @Override
    protected RatingReplyFragment createReplyFragment() {
        // Acknowledgements are not replied to.
        return null;
    }
}
