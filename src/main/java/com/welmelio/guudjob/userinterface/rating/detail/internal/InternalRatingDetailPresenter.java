/*
 * Loads internal ratings for the detail screen through RatingApi.getInternalRating2 and binds the
 * result. The listener takes its network and generic error handling from RatingDetailCallback and
 * adds only the success path.
 */
package com.welmelio.guudjob.userinterface.rating.detail.internal;

import android.content.Context;

import app.network.RatingApi;

import com.welmelio.guudjob.android.models.InternalRating;
import com.welmelio.guudjob.android.models.RatingDetailConfiguration;
import com.welmelio.guudjob.userinterface.rating.detail.common.RatingDetailPresenter;

class InternalRatingDetailPresenter extends RatingDetailPresenter {
    InternalRatingDetailPresenter(Context context, String ratingId) {
        super(context, ratingId);
    }

    @Override
    protected void loadRatingById(String ratingId) {
        // A new RatingApi is created for each load, and the listener receives this presenter so
        // the result can reach it through getView.
        new RatingApi().getInternalRating2(ratingId, new RatingLoadListener(this));
    }

    private class RatingLoadListener extends RatingDetailCallback
            implements RatingApi.InternalRatingListener {

        private RatingLoadListener(RatingDetailPresenter presenter) {
            super(presenter);
        }

        @Override
        public void onInternalRatingLoaded(InternalRating rating,
                                           RatingDetailConfiguration configuration) {
            // The loaded InternalRating is bound as a Rating together with its configuration;
            // nothing happens if the presenter reference yields null.
            RatingDetailPresenter presenter = (RatingDetailPresenter)
                    getView().get();
            if (presenter != null) presenter.bindRating(rating, configuration);
        }
    }
}
