/*
 * Shows a group acknowledgement, a PriteNor, on the shared rating detail screen, following the
 * single acknowledgement screen. The id goes through the "ratingId" argument into a
 * PriteNorDetailPresenter, and the loaded PriteNor drives both the edit action and the header.
 * loadRating also rewrites the header's name line with the group name and its subtitle line with
 * the members' names. The like section is a GroupLikeFragment with its last flag true, and no
 * reply section is made.
 */
package acknowledgementdetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.like.GroupLikeFragment;
import app.profiles.CompanyProfile;

import com.guudjob.aconnect.R;
import com.welmelio.guudjob.android.models.PriteNor;
import com.welmelio.guudjob.userinterface.common.presenter.UserInterfacePresenter;
import com.welmelio.guudjob.userinterface.rating.creation.priteNor.EditPriteNorActivity;
import com.welmelio.guudjob.userinterface.rating.detail.common.RatingDetailFragment;
import com.welmelio.guudjob.userinterface.rating.detail.common.RatingDetailPresenter;
import com.welmelio.guudjob.userinterface.rating.detail.reply.RatingReplyFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Detail of a group acknowledgement.
 */
public class PriteNorDetailFragment extends RatingDetailFragment {
    /**
     * The id is stored under "ratingId", the key createPresenter reads back.
     */
    public static PriteNorDetailFragment newInstance(String ackId) {
        Bundle args = new Bundle();
        args.putString("ratingId", ackId);
        PriteNorDetailFragment fragment = new PriteNorDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadRating() {
        // The label is skipped while the base fragment has not bound the view.
        if (actionLabelView != null) {
            actionLabelView.setText(R.string.acknowledgement_detail_message);
        }
        // A group names no one person: its name and its people stand where a recognition names the recognised.
        PriteNor priteNor = ((PriteNorDetailPresenter) getPresenter()).getPriteNor();
        // This runs only once the presenter holds a PriteNor and the fragment has a view; before
        // that the header keeps its base content.
        if (priteNor != null && getView() != null) {
            // Members are joined with ", ": profiles named A and B give "A, B", and an empty
            // profile list gives an empty line.
            List<String> names = new ArrayList<>();
            for (CompanyProfile profile : priteNor.simpleProfiles()) {
                names.add(profile.getFullName());
            }
            ((TextView) getView().findViewById(R.id.rating_detail_user_name)).setText(priteNor.getGroupName());
            ((TextView) getView().findViewById(R.id.rating_detail_job_and_company)).setText(TextUtils.join(", ", names));
        }
    }

    /** Edit (offered when the group acknowledgement may be edited) opens it in the edit flow. */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This is null until loaded, so an edit tap before then goes to the base handling.
        PriteNor priteNor = ((PriteNorDetailPresenter) getPresenter()).getPriteNor();
        if (item.getItemId() == R.id.action_edit && priteNor != null) {
            EditPriteNorActivity.Companion.start(requireActivity(), priteNor);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected UserInterfacePresenter createPresenter() {
        // A missing "ratingId" argument becomes "".
        return new PriteNorDetailPresenter(
                getActivity(),
                getArguments().getString("ratingId", ""));
    }

    @Override
    protected Fragment createLikeFragment(RatingDetailPresenter presenter) {
        // The flag is true here, where the single acknowledgement screen passes false.
        return GroupLikeFragment.Companion.newInstance(presenter.getRatingId(),
                presenter.getLikeCount(), presenter.getLikeId(), true);
    }

    @Override
    protected RatingReplyFragment createReplyFragment() {
        // Acknowledgements are not replied to.
        return null;
    }
}
