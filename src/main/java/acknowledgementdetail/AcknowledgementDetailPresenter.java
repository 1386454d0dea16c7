/*
 * Loads one acknowledgement for the detail screen and routes the outcome into the base presenter.
 * loadRatingById gives the repository a LoadListener that holds the presenter weakly. A loaded
 * acknowledgement goes to bindRating together with its configuration, while a null result or an
 * error becomes the matching error display. getAcknowledgement reads the held rating back as an
 * Acknowledgement for the fragment.
 */
package acknowledgementdetail;

import android.content.Context;

import app.errors.ErrorType;
import app.network.AcknowledgementRepository;

import com.welmelio.guudjob.android.models.Acknowledgement;
import com.welmelio.guudjob.android.models.RatingDetailConfiguration;
import com.welmelio.guudjob.userinterface.rating.detail.common.RatingDetailPresenter;

import java.lang.ref.WeakReference;

/**
 * Loads a single acknowledgement through AcknowledgementRepository.
 */
class AcknowledgementDetailPresenter extends RatingDetailPresenter {
    AcknowledgementDetailPresenter(Context context, String ackId) {
        super(context, ackId);
    }

    /** The acknowledgement shown, once loaded. */
    Acknowledgement getAcknowledgement() {
        // A null rating casts to null, so callers see null until one is held.
        return (Acknowledgement) rating;
    }

    @Override
    protected void loadRatingById(String ratingId) {
        // Every load gets a new repository and its own listener.
        new AcknowledgementRepository().getAcknowledgement(ratingId, new LoadListener(this));
    }

    /**
     * Holds the presenter weakly; a reply arriving after it is gone is dropped.
     */
    private static class LoadListener implements AcknowledgementRepository.AcknowledgementDetailCallback {
        private final WeakReference<AcknowledgementDetailPresenter> presenterRef;

        private LoadListener(AcknowledgementDetailPresenter presenter) {
            presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void onAcknowledgementLoaded(Acknowledgement acknowledgement, RatingDetailConfiguration configuration) {
            AcknowledgementDetailPresenter presenter = presenterRef.get();
            if (presenter == null) return;
            // A success callback that carries no acknowledgement is shown as a generic error and
            // nothing is bound.
            if (acknowledgement == null) {
                presenter.showGenericError();
            } else {
                presenter.bindRating(acknowledgement, configuration);
            }
        }

        @Override
        public void onError(ErrorType type) {
            AcknowledgementDetailPresenter presenter = presenterRef.get();
            if (presenter == null) return;
            // Only NETWORK and FORBIDDEN get their own handling; every other type falls to the
            // generic error.
            if (type == ErrorType.NETWORK) {
                presenter.showNetworkError();
            } else if (type == ErrorType.FORBIDDEN) {
                presenter.onForbiddenFailure();
            } else {
                presenter.showGenericError();
            }
        }
    }
}
