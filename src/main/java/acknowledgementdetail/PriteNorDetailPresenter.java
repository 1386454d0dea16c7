/*
 * Loads one PriteNor for the group detail screen. loadRatingById gives the repository a
 * LoadListener that holds the presenter weakly. A loaded PriteNor goes to bindRating with its
 * configuration, and a null result or an error is mapped to the base presenter's error displays.
 * getPriteNor reads the held rating back as a PriteNor.
 */
package acknowledgementdetail;

import android.content.Context;

import app.errors.ErrorType;
import app.network.AcknowledgementRepository;

import com.welmelio.guudjob.android.models.PriteNor;
import com.welmelio.guudjob.android.models.RatingDetailConfiguration;
import com.welmelio.guudjob.userinterface.rating.detail.common.RatingDetailPresenter;

import java.lang.ref.WeakReference;

/**
 * Loads a group acknowledgement through AcknowledgementRepository.
 */
class PriteNorDetailPresenter extends RatingDetailPresenter {
    PriteNorDetailPresenter(Context context, String ackId) {
        super(context, ackId);
    }

    /** The group acknowledgement shown, once loaded. */
    PriteNor getPriteNor() {
        // A null rating casts to null, so the fragment sees null until one is held.
        return (PriteNor) rating;
    }

    @Override
    protected void loadRatingById(String ratingId) {
        // Every load gets a new repository and listener.
        new AcknowledgementRepository().getPriteNor(ratingId, new LoadListener(this));
    }

    /**
     * Holds the presenter weakly; a reply arriving after it is gone is dropped.
     */
    private static class LoadListener implements AcknowledgementRepository.PriteNorDetailCallback {
        private final WeakReference<PriteNorDetailPresenter> presenterRef;

        private LoadListener(PriteNorDetailPresenter presenter) {
            presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void onPriteNorLoaded(PriteNor acknowledgement, RatingDetailConfiguration configuration) {
            PriteNorDetailPresenter presenter = presenterRef.get();
            if (presenter == null) return;
            // A success callback with no PriteNor is shown as the generic error.
            if (acknowledgement == null) {
                presenter.showGenericError();
            } else {
                presenter.bindRating(acknowledgement, configuration);
            }
        }

        @Override
        public void onError(ErrorType type) {
            PriteNorDetailPresenter presenter = presenterRef.get();
            if (presenter == null) return;
            // Only NETWORK and FORBIDDEN are handled apart; any other type shows the generic
            // error.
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
