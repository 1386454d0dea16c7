/*
 * Detail screen for a regular rating: the shared detail activity hosts a
 * RegularRatingDetailFragment built from the rating id.
 */
package com.welmelio.guudjob.userinterface.rating.detail.regular;

import androidx.fragment.app.Fragment;

import com.welmelio.guudjob.userinterface.rating.detail.common.RatingDetailActivity;

public class RegularRatingDetailActivity extends RatingDetailActivity {

	@Override protected Fragment createDetailFragment(String ratingId) {
		return RegularRatingDetailFragment.newInstance(ratingId);
	}
}
