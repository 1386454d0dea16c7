/*
 * Loads a company with its detail configuration, or checks whether the company has sections, and
 * reports the result through typed callbacks. Each public method passes the id and a new listener
 * to the shared RestServices instance. Both listeners extend BaseListener, which forwards account
 * and failure outcomes to the common callback methods. Each subclass adds only its success method
 * and casts the stored callback to its own callback type. Failures during mapping are logged and
 * reported as an unknown error.
 */
package app.network;

import com.welmelio.guudjob.android.models.Company;
import com.welmelio.guudjob.android.models.CompanyDetailConfiguration;
import com.welmelio.guudjob.android.restV1.RestServices;
import com.welmelio.guudjob.android.restV1.entity.CompanyDetailConfigurationEntity;
import com.welmelio.guudjob.android.restV1.entity.CompanyEntity;
import com.welmelio.guudjob.android.restV1.interfaces.ICheckCompanyOptionsInterface;
import com.welmelio.guudjob.android.restV1.interfaces.ICompanyInterface;
import com.welmelio.guudjob.android.restV1.mapper.CompanyConfigurationMapper;
import com.welmelio.guudjob.android.restV1.mapper.CompanyMapper;

import app.errors.ErrorType;
import app.support.ErrorLogger;

public class CompanyRequests {
    public interface CompanyCallback extends CompanyBaseCallback {
        void onCompanyLoaded(Company company, CompanyDetailConfiguration companyDetailConfiguration);
    }

    private static class CompanyListener extends BaseListener implements ICompanyInterface {
        private final CompanyMapper companyMapper = new CompanyMapper();
        private final CompanyConfigurationMapper configurationMapper = new CompanyConfigurationMapper();

        @Override
        public void onSuccess(CompanyEntity companyEntity, CompanyDetailConfigurationEntity configurationEntity) {
            // Both entities are mapped before the callback runs, so a mapping failure is reported
            // only as an error. Any exception thrown inside onCompanyLoaded is also caught here
            // and followed by onError(UNKNOWN).
            try {
                Company company = companyMapper.transform(companyEntity);
                CompanyDetailConfiguration configuration = configurationMapper.transform(configurationEntity);
                ((CompanyCallback) callback).onCompanyLoaded(company, configuration);

            } catch (Exception exception) {
                // The tag is the runtime class name, here "CompanyListener".
                ErrorLogger.instance.logError(getClass().getSimpleName(), exception);
                callback.onError(ErrorType.UNKNOWN);
            }

        }

        private CompanyListener(CompanyCallback callback) {
            super(callback);
        }
    }

    public interface CompanyOptionsCallback extends CompanyBaseCallback {
        void onSectionsChecked(boolean hasSections);
    }

    /**
     * Passes the sections flag through unchanged. There is no null check, so the callback must be
     * set.
     */
    private static class CompanyOptionsListener extends BaseListener implements ICheckCompanyOptionsInterface {
        @Override
        public void onShowSections(boolean hasSections) {
            ((CompanyOptionsCallback) callback).onSectionsChecked(hasSections);
        }

        private CompanyOptionsListener(CompanyOptionsCallback callback) {
            super(callback);
        }
    }

    /**
     * Shared by both public callback types. Network failures surface as onNetworkFailure, and
     * unknown failures as onError with an ErrorType.
     */
    private interface CompanyBaseCallback {
        void onAuthenticationFailure();
        void onForbiddenFailure();
        void onNetworkFailure();
        void onUserBanned();
        void onUserBlocked();
        void onError(ErrorType error);
        void notifyConfirmEmail(String email);
        void onUserNoLongerExists();
    }

    /**
     * The callback is stored as the base type. The casts in the subclasses hold because each
     * constructor accepts only its own callback type. Every forward calls the callback directly,
     * so it must not be null.
     */
    private static abstract class BaseListener {
        protected final CompanyBaseCallback callback;

        public void onAuthenticationFailure() {
            callback.onAuthenticationFailure();
        }

        public void onForbiddenFailure() {
            callback.onForbiddenFailure();
        }

        /**
         * Only the email is passed on; the user id and the two tokens are dropped.
         */
        public void onNeedToConfirmMail(String userId, String email, String accessToken, String refreshToken) {
            callback.notifyConfirmEmail(email);
        }

        public void onNetworkFailure() {
            callback.onNetworkFailure();
        }

        /**
         * A null exception skips logging but still yields ErrorType.UNKNOWN. When a subclass
         * instance logs, the tag is that subclass's simple name.
         */
        public void onUnknownFailure(final Exception exception) {
            if (exception != null) {
                ErrorLogger.instance.logError(getClass().getSimpleName(), exception);
            }

            callback.onError(ErrorType.UNKNOWN);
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

        private BaseListener(CompanyBaseCallback callback) {
            this.callback = callback;
        }
    }

    public void getCompany2(String id, CompanyCallback callback) {
        RestServices.getInstance().getCompany(id, new CompanyListener(callback));
    }

    public void checkCompanyOptions2(String id, CompanyOptionsCallback callback) {
        RestServices.getInstance().checkCompanyOptions(id, new CompanyOptionsListener(callback));
    }
}
