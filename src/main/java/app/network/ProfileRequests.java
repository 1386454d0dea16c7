/*
 * Loads profiles, profile option lists and internal or regular rating configurations, deletes
 * profiles, and reports each outcome through a typed callback. Every public method passes the id
 * and a new listener to the shared RestServices instance. All listeners extend
 * ProfileBaseListener, which forwards account and failure outcomes to the common callback methods.
 * Each subclass supplies its own success handling and casts the stored callback to its own type.
 * Mapping failures in the profile and rating listeners are logged under a fixed tag and then
 * reported through handleError with the exception.
 */
package app.network;

import com.welmelio.guudjob.android.models.InternalRatingConfiguration;
import com.welmelio.guudjob.android.models.Profile;
import com.welmelio.guudjob.android.models.ProfileDetailConfiguration;
import com.welmelio.guudjob.android.models.ProfileOption;
import com.welmelio.guudjob.android.models.RegularRatingConfiguration;
import com.welmelio.guudjob.android.restV1.RestServices;
import com.welmelio.guudjob.android.restV1.entity.InternalRatingConfigurationEntity;
import com.welmelio.guudjob.android.restV1.entity.ProfileDetailConfigurationEntity;
import com.welmelio.guudjob.android.restV1.entity.ProfileEntity;
import com.welmelio.guudjob.android.restV1.entity.ProfileOptionEntity;
import com.welmelio.guudjob.android.restV1.entity.RegularRatingConfigurationEntity;
import com.welmelio.guudjob.android.restV1.interfaces.IInternalRatingConfigurationInterface;
import com.welmelio.guudjob.android.restV1.interfaces.IProfileInterface;
import com.welmelio.guudjob.android.restV1.interfaces.IProfileOptionsInterface;
import com.welmelio.guudjob.android.restV1.interfaces.IRegularRatingConfigurationInterface;
import com.welmelio.guudjob.android.restV1.interfaces.ISuccessInterface;
import com.welmelio.guudjob.android.restV1.mapper.InternalRatingConfigurationMapper;
import com.welmelio.guudjob.android.restV1.mapper.ProfileDetailConfigurationMapper;
import com.welmelio.guudjob.android.restV1.mapper.ProfileMapper;
import com.welmelio.guudjob.android.restV1.mapper.ProfileOptionMapper;
import com.welmelio.guudjob.android.restV1.mapper.RegularRatingConfigurationMapper;

import java.util.List;

import app.support.ErrorLogger;

@Deprecated
public class ProfileRequests {
    public interface SuccessCallback extends ProfileBaseCallback {
        void onSuccess();
    }

    /**
     * Success carries no data, so nothing is mapped and nothing can fail before the callback.
     */
    private static class SuccessListener extends ProfileBaseListener implements ISuccessInterface {
        @Override
        public void onSuccess() {
            ((SuccessCallback) callback).onSuccess();
        }

        private SuccessListener(SuccessCallback callback) {
            super(callback);
        }
    }

    public interface ProfileOptionsCallback extends ProfileBaseCallback {
        void onSuccess(List<ProfileOption> profileOptionList);
    }

    private static class ProfileOptionsListener extends ProfileBaseListener implements IProfileOptionsInterface {
        /**
         * A new mapper is made for each result. Without a try block, a mapping exception leaves
         * this method rather than reaching handleError.
         */
        @Override
        public void onSuccess(List<ProfileOptionEntity> profileOptionEntityList) {
            ((ProfileOptionsCallback) callback).onSuccess(new ProfileOptionMapper().transform(profileOptionEntityList));
        }

        private ProfileOptionsListener(ProfileOptionsCallback callback) {
            super(callback);
        }
    }

    public interface InternalRatingCallback extends ProfileBaseCallback {
        void onInternalRatingLoaded(InternalRatingConfiguration internalRatingConfiguration);
    }

    private static class InternalRatingListener extends ProfileBaseListener implements IInternalRatingConfigurationInterface {
        /**
         * Fixed tag passed to the error logger when this listener's success handling fails.
         */
        private static final String TAG = "l$f";

        @Override
        public void onSuccess(InternalRatingConfigurationEntity configurationEntity) {
            // A mapping failure, or any exception from onInternalRatingLoaded, is logged and then
            // passed to handleError through onUnknownFailure. The caller therefore receives the
            // exception itself.
            try {
                InternalRatingConfiguration configuration = new InternalRatingConfigurationMapper().transform(configurationEntity);
                ((InternalRatingCallback) callback).onInternalRatingLoaded(configuration);
            } catch (Exception exception) {
                ErrorLogger.instance.logError(TAG, exception);
                onUnknownFailure(exception);
            }
        }

        private InternalRatingListener(InternalRatingCallback callback) {
            super(callback);
        }
    }

    public interface RegularRatingCallback extends ProfileBaseCallback {
        void onRegularRatingLoaded(RegularRatingConfiguration regularRatingConfiguration);
    }

    private static class RegularRatingListener extends ProfileBaseListener implements IRegularRatingConfigurationInterface {
        private static final String TAG = "l$l";

        @Override
        public void onSuccess(RegularRatingConfigurationEntity configurationEntity) {
            // Handled the same way as the internal rating listener: the failure is logged under
            // TAG, then the exception is forwarded to handleError.
            try {
                RegularRatingConfiguration configuration = new RegularRatingConfigurationMapper().transform(configurationEntity);
                ((RegularRatingCallback)callback).onRegularRatingLoaded(configuration);
            } catch (Exception exception) {
                ErrorLogger.instance.logError(TAG, exception);
                onUnknownFailure(exception);
            }
        }

        private RegularRatingListener(RegularRatingCallback callback) {
            super(callback);
        }
    }

    public interface ProfileCallback extends ProfileBaseCallback {
        void onProfileLoaded(Profile profile, ProfileDetailConfiguration profileDetailConfiguration);
    }

    /**
     * Shared by all public callback types. Unlike CompanyRequests, unknown failures reach
     * handleError with the exception as received, and email confirmation keeps all four values.
     */
    private interface ProfileBaseCallback {
        void onAuthenticationFailure();
        void onForbiddenFailure();
        void onNeedToConfirmMail(String userId, String email, String accessToken, String refreshToken);
        void notifyNetworkFailure();
        void handleError(Exception exception);
        void onUserBanned();
        void onUserBlocked();
        void onUserNoLongerExists();
    }

    /**
     * Holds the callback as the base type. The subclass casts are valid because each constructor
     * takes only its matching callback type. No method checks for null, so the callback must be
     * set.
     */
    private static abstract class ProfileBaseListener {
        protected final ProfileBaseCallback callback;

        public void onAuthenticationFailure() {
            callback.onAuthenticationFailure();
        }

        public void onForbiddenFailure() {
            callback.onForbiddenFailure();
        }

        public void onNeedToConfirmMail(String userId, String email, String accessToken, String refreshToken) {
            callback.onNeedToConfirmMail(userId, email, accessToken, refreshToken);
        }

        public void onNetworkFailure() {
            callback.notifyNetworkFailure();
        }

        /**
         * Also called from the subclasses' catch blocks, so both service failures and local
         * mapping failures end in handleError.
         */
        public void onUnknownFailure(Exception exception) {
            callback.handleError(exception);
        }

        public void onUserBanned() {
            callback.onUserBanned();
        }

        public void onUserBlocked() {
            callback.onUserBlocked();
        }

        public void onUserNoLongerExists() {
            callback.onUserNoLongerExists();
        }

        private ProfileBaseListener(ProfileBaseCallback callback) {
            this.callback = callback;
        }
    }

    private static class ProfileListener extends ProfileBaseListener implements IProfileInterface {
        private static final String TAG = "l$j";

        @Override
        public void onSuccess(ProfileEntity profileEntity, ProfileDetailConfigurationEntity profileDetailConfigurationEntity) {
            try {
                // The profile entity is mapped unconditionally. Any failure here skips the
                // callback and ends in handleError.
                Profile profile = new ProfileMapper().transformProfile(profileEntity);
                // The configuration is optional. When its entity is null, the callback receives a
                // null configuration, so callers must accept it.
                ProfileDetailConfiguration configuration = null;
                if (profileDetailConfigurationEntity != null) {
                    configuration =  new ProfileDetailConfigurationMapper().transform(profileDetailConfigurationEntity);
                }

                ((ProfileCallback) callback).onProfileLoaded(profile, configuration);
            } catch (Exception exception) {
                ErrorLogger.instance.logError(TAG, exception);
                onUnknownFailure(exception);
            }
        }

        private ProfileListener(ProfileCallback callback) {
            super(callback);
        }
    }

    /**
     * The same SuccessCallback receives either onSuccess or one of the shared failure methods.
     */
    public void deleteProfile(String id, SuccessCallback callback) {
        RestServices.getInstance().deleteProfile(id, new SuccessListener(callback));
    }

    /**
     * The profile id is passed as given, and results arrive as a mapped list through onSuccess.
     */
    public void checkCanAskForRatings(String jobProfileId, ProfileOptionsCallback callback) {
        RestServices.getInstance().getCanAskForRatingsProfiles(jobProfileId, new ProfileOptionsListener(callback));
    }

    public void getInternalRatingConfiguration2(String id, InternalRatingCallback callback) {
        RestServices.getInstance().getInternalRatingConfiguration(id, new InternalRatingListener(callback));
    }

    /**
     * getProfileById2 and getShareProfileInfo2 use the same listener, so both deliver through
     * onProfileLoaded with an optional configuration.
     */
    public void getProfileById2(String id, ProfileCallback callback) {
        RestServices.getInstance().getProfileById(id, new ProfileListener(callback));
    }

    /**
     * Differs from getInternalRatingConfiguration2 only in endpoint, listener and callback type;
     * the error handling is the same.
     */
    public void getRegularRatingConfiguration(String id, RegularRatingCallback callback) {
        RestServices.getInstance().getRegularRatingConfiguration(id, new RegularRatingListener(callback));
    }

    public void getShareProfileInfo2(String id, ProfileCallback callback) {
        RestServices.getInstance().getShareProfileInfo(id, new ProfileListener(callback));
    }
}
