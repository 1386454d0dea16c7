/*
 * Fetches ranking and user-progress data through the shared RestServices singleton and turns the
 * raw responses into app models for a listener the caller supplies. Each public method builds a
 * new callback that wraps the listener and hands it to one REST call. When the response arrives,
 * the callback either maps it and calls the listener's success method or forwards one of the
 * shared failure signals. The callbacks share their failure forwarding through
 * RankingBaseCallback, and each one casts the stored base listener back to the listener type its
 * constructor accepted.
 */
package app.network;

import androidx.annotation.NonNull;

import com.welmelio.guudjob.android.models.RankingItem;
import com.welmelio.guudjob.android.models.UserProgress;
import com.welmelio.guudjob.android.restV1.RestServices;
import com.welmelio.guudjob.android.restV1.entity.ProfileProgressEntity;
import com.welmelio.guudjob.android.restV1.entity.RaterRankingCurrentUserEntity;
import com.welmelio.guudjob.android.restV1.entity.RaterRankingItemEntity;
import com.welmelio.guudjob.android.restV1.entity.RaterRankingMetaEntity;
import com.welmelio.guudjob.android.restV1.interfaces.IProfileProgressInterface;
import com.welmelio.guudjob.android.restV1.interfaces.IRaterRankingInterface;
import com.welmelio.guudjob.android.restV1.interfaces.IUserPointsAndLevelsInterface;
import com.welmelio.guudjob.android.restV1.mapper.ProfileProgressMapper;
import com.welmelio.guudjob.android.restV1.mapper.RaterRankingItemMapper;
import com.welmelio.guudjob.android.restV1.mapper.UserProgressMapper;
import com.welmelio.guudjob.android.restV1.responses.RaterRankingResponse;
import com.welmelio.guudjob.android.restV1.responses.UserPointsAndLevelsResponse;

import java.util.List;

import app.ranking.RankingMerger;
import app.support.ErrorLogger;

public class RankingApi {
    /**
     * Handles both monthly and total ranking responses. Its private constructor is only called
     * from getMonthlyRanking2 and getTotalRanking2, both of which pass a RankingListener, so the
     * cast in processRanking holds.
     */
    private static class RankingCallback extends RankingBaseCallback implements IRaterRankingInterface {
        @Override
        public void onSuccess(RaterRankingResponse response) {
            // Any exception from validation, mapping or merging is logged under the simple class
            // name and then reported as an unknown failure. This includes an exception thrown by
            // the listener's own onSuccess, so a malformed response reaches the listener as
            // onUnknownFailure6 instead of escaping to the REST layer.
            try {
                processRanking(response);
            } catch (Exception ex) {
                ErrorLogger.instance.logError(this.getClass().getSimpleName(), ex);
                onUnknownFailure(ex);
            }
        }

        /**
         * Checks the meta block from the top down (meta, then its current user, then that user's
         * ranking position, then the current position). It throws with a distinct message at the
         * first missing piece, so the log shows which level was absent.
         */
        private void processRanking(RaterRankingResponse response) throws Exception {
            final List<RaterRankingItemEntity> ranking = response.getRanking();
            final RaterRankingMetaEntity meta = response.getMeta();
            if (meta == null) {
                throw new Exception("missing meta");
            }

            final RaterRankingCurrentUserEntity currentUser = meta.getCurrentUser();
            if (currentUser == null) {
                throw new Exception("missing meta current user");
            }

            final RaterRankingItemEntity rankingPosition = currentUser.getRankingPosition();
            if (rankingPosition == null) {
                throw new Exception("missing meta current user ranking position");
            }

            final Integer currentPosition = meta.getCurrentPosition();
            if (currentPosition == null) {
                throw new Exception("missing meta current position");
            }

            // The current user's entry is mapped before the ranking list is checked. When the list
            // is null, this work is thrown away, because the exception below still aborts the
            // call.
            final RankingItem currentUserRankingItem = itemMapper.transform(rankingPosition, currentPosition);

            if (ranking == null) {
                throw new Exception("missing ranking");
            }

            // Maps the partial list. The merger then combines it with the current user's item to
            // build the list the listener receives.
            final List<RankingItem> partialRankingItems = itemMapper.transform(ranking);

            final List<RankingItem> rankingItems = merger.merge(partialRankingItems, currentUserRankingItem);
            ((RankingListener) listener).onSuccess(rankingItems);
        }

        private RankingCallback(RankingBaseListener listener) {
            super(listener);
        }

        /**
         * These are created once per callback, so each request gets its own mapper and merger.
         */
        private final RaterRankingItemMapper itemMapper = new RaterRankingItemMapper();
        private final RankingMerger merger = new RankingMerger();
    }

    public interface RankingListener extends RankingBaseListener {
        void onSuccess(List<RankingItem> rankingItems);
    }

    /**
     * Monthly and total rankings share RankingCallback; only the REST endpoint differs.
     */
    public void getMonthlyRanking2(String profileId, boolean rawCurrency, @NonNull RankingListener listener) {
        RestServices.getInstance().getMonthlyRanking(profileId, rawCurrency, new RankingCallback(listener));
    }

    public void getTotalRanking2(String profileId, boolean rawCurrency, @NonNull RankingListener listener) {
        RestServices.getInstance().getTotalRanking(profileId, rawCurrency, new RankingCallback(listener));
    }

    /**
     * Delivers a UserProgress, built by UserProgressMapper from total points and levels, through
     * onUserProgressLoaded. This is the same listener method that getProfilePointsAndLevels2 uses.
     */
    public void getUserPointsAndLevels2(String userId, @NonNull UserProgressListener listener) {
        RestServices.getInstance().getUserPointsAndLevels(userId, new UserPointsCallback(listener));
    }

    /**
     * Stores the listener and forwards each non-success outcome to it. Subclasses inherit these
     * public methods, so they answer the failure calls of the REST interfaces each subclass
     * implements. The callback's onUnknownFailure and onNetworkFailure map to onUnknownFailure6
     * and onNetworkFailure7.
     */
    private static class RankingBaseCallback {
        private RankingBaseCallback(@NonNull RankingBaseListener listener) {
            this.listener = listener;
        }

        public void onAuthenticationFailure() {
            listener.onAuthenticationFailure();
        }

        public void onNeedToConfirmMail(String collaboratorFirstName, String collaboratorLastName, String collaboratorRawPhoneNumber, String collaboratorCountry) {
            listener.onNeedToConfirmMail(collaboratorFirstName, collaboratorLastName, collaboratorRawPhoneNumber, collaboratorCountry);
        }

        public void onUserBlocked() {
            listener.onUserBlocked();
        }

        public void onUserBanned() {
            listener.onUserBanned();
        }

        public void onForbiddenFailure() {
            listener.onForbiddenFailure();
        }

        public void onUserNoLongerExists() {
            listener.onUserNoLongerExists();
        }

        public void onUnknownFailure(Exception ex) {
            listener.onUnknownFailure6(ex);
        }

        public void onNetworkFailure() {
            listener.onNetworkFailure7();
        }

        /**
         * Typed as the base listener; each subclass casts it to the listener type its constructor
         * accepted.
         */
        protected final RankingBaseListener listener;
    }

    private interface RankingBaseListener {
        void onAuthenticationFailure();

        void onNeedToConfirmMail(String collaboratorFirstName, String collaboratorLastName, String collaboratorRawPhoneNumber, String collaboratorCountry);

        void onUserBlocked();

        void onUserBanned();

        void onForbiddenFailure();

        void onUserNoLongerExists();

        void onNetworkFailure7();

        void onUnknownFailure6(Exception ex);
    }

    /**
     * Receives UserProgress from both getUserPointsAndLevels2 and getProfilePointsAndLevels2.
     */
    public interface UserProgressListener extends RankingBaseListener {
        void onUserProgressLoaded(UserProgress userProgress);
    }

    private static class ProfileProgressCallback extends RankingBaseCallback implements IProfileProgressInterface {
        @Override
        public void onSuccess(ProfileProgressEntity profileProgressEntity) {
            // Mapping failures and exceptions thrown by the listener go straight to
            // onUnknownFailure6 without being logged, unlike in RankingCallback.
            try {
                final ProfileProgressMapper profileProgressMapper = new ProfileProgressMapper();
                ((UserProgressListener) listener).onUserProgressLoaded(profileProgressMapper.transform(profileProgressEntity));
            } catch (Exception e) {
                listener.onUnknownFailure6(e);
            }
        }

        private ProfileProgressCallback(UserProgressListener listener) {
            super(listener);
        }
    }

    private static class UserPointsCallback extends RankingBaseCallback implements IUserPointsAndLevelsInterface {
        @Override
        public void onSuccess(UserPointsAndLevelsResponse response) {
            // Takes total points and levels from the response and maps them with the static
            // UserProgressMapper.transform.
            final UserProgress userProgress =
                    UserProgressMapper.transform(response.getTotalPoints(), response.getLevels());
            ((UserProgressListener) listener).onUserProgressLoaded(userProgress);
        }

        private UserPointsCallback(UserProgressListener listener) {
            super(listener);
        }
    }

    /**
     * Uses a different endpoint and a different mapper (ProfileProgressMapper) than
     * getUserPointsAndLevels2, but reports through the same onUserProgressLoaded.
     */
    public void getProfilePointsAndLevels2(String userId, @NonNull UserProgressListener listener) {
        RestServices.getInstance().getProfilePointsAndLevels(userId, new ProfileProgressCallback(listener));
    }
}
