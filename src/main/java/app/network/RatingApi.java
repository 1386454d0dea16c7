/*
 * Wraps the rating REST endpoints: fetching single ratings of several kinds, paging lists of
 * ratings and acknowledgements, creating and updating regular and internal ratings, reading a
 * rating for editing and checking a rating validation code. Each public method creates a new
 * callback around the caller's listener and passes it to one RestServices call. When the response
 * arrives, the callback maps entities to models, casts the stored RatingBaseListener to the
 * listener type its constructor took, and calls the success method. Mapping errors and failure
 * signals are routed through RatingBaseCallback to handleError and the other RatingBaseListener
 * methods. List callbacks also report the next page number, where -1 means there is none.
 */
package app.network;

import androidx.annotation.NonNull;

import com.welmelio.guudjob.android.models.GenericRating;
import com.welmelio.guudjob.android.models.InternalRating;
import com.welmelio.guudjob.android.models.OpenRating;
import com.welmelio.guudjob.android.models.RatingDetailConfiguration;
import com.welmelio.guudjob.android.models.RegularRating;
import com.welmelio.guudjob.android.models.Role;
import com.welmelio.guudjob.android.models.Survey;
import com.welmelio.guudjob.android.restV1.RestServices;
import com.welmelio.guudjob.android.restV1.entity.InternalRatingEntity;
import com.welmelio.guudjob.android.restV1.entity.InternalRecognitionSurveyEntity;
import com.welmelio.guudjob.android.restV1.entity.MainCompanyEntity;
import com.welmelio.guudjob.android.restV1.entity.OpenRatingEntity;
import com.welmelio.guudjob.android.restV1.entity.PaginationEntity;
import com.welmelio.guudjob.android.restV1.entity.RatingDetailConfigurationEntity;
import com.welmelio.guudjob.android.restV1.entity.RegularRatingEntity;
import com.welmelio.guudjob.android.restV1.entity.SimpleRatingEntity;
import com.welmelio.guudjob.android.restV1.interfaces.IAcknowledgementsInterface;
import com.welmelio.guudjob.android.restV1.interfaces.ICheckRatingValidationInterface;
import com.welmelio.guudjob.android.restV1.interfaces.ICreateInternalRatingInterface;
import com.welmelio.guudjob.android.restV1.interfaces.IEditRegularRatingInterface;
import com.welmelio.guudjob.android.restV1.interfaces.IInternalRatingInterface;
import com.welmelio.guudjob.android.restV1.interfaces.IInternalRatingsInterface;
import com.welmelio.guudjob.android.restV1.interfaces.IOpenRatingInterface;
import com.welmelio.guudjob.android.restV1.interfaces.IRatingsInterface;
import com.welmelio.guudjob.android.restV1.interfaces.IRegularRatingInterface;
import com.welmelio.guudjob.android.restV1.interfaces.IRegularRatingsInterface;
import com.welmelio.guudjob.android.restV1.mapper.RatingDetailConfigurationMapper;
import com.welmelio.guudjob.android.restV1.mapper.RatingMapper;
import com.welmelio.guudjob.android.restV1.mapper.RatingVisibilityMapper;
import com.welmelio.guudjob.android.restV1.mapper.RoleEntityMapper;
import com.welmelio.guudjob.android.restV1.responses.InternalRatingsResponse;
import com.welmelio.guudjob.android.restV1.responses.PaginationResponse;
import com.welmelio.guudjob.android.restV1.responses.RatingsResponse;
import com.welmelio.guudjob.android.restV1.responses.RecognitionObjectsResponse;
import com.welmelio.guudjob.android.restV1.responses.RegularRatingsResponse;
import com.welmelio.guudjob.data.network.response.RecognitionEntity;

import java.util.ArrayList;
import java.util.List;

import app.mapper.SurveyMapper;
import app.support.ErrorLogger;

public class RatingApi {
    /**
     * Serves getRating2, createRegularRating and updateRegularRating. A create or a re-rate
     * therefore answers through the same onRegularRatingLoaded as a plain fetch.
     */
    private static class RegularRatingCallback extends RatingBaseCallback implements IRegularRatingInterface {
        @Override
        public void onSuccess(RegularRatingEntity entity, InternalRecognitionSurveyEntity internalRecognitionSurveyEntity, RatingDetailConfigurationEntity ratingDetailConfigurationEntity) {
            try {
                // The mapper's result is cast to RegularRating. A mismatch throws
                // ClassCastException, which the catch below turns into handleError.
                final RegularRating regularRating = (RegularRating) RatingMapper.transformRegularRating(entity);
                final Survey survey = new SurveyMapper().toSurvey(internalRecognitionSurveyEntity);
                // A missing configuration entity gives the listener a null configuration instead
                // of an error. Otherwise the rating's admin type guides the mapping.
                final RatingDetailConfiguration ratingDetailConfiguration = ratingDetailConfigurationEntity == null ? null
                        : new RatingDetailConfigurationMapper().transform(ratingDetailConfigurationEntity, entity.getAdminType());
                ((RegularRatingListener) listener).onRegularRatingLoaded(regularRating, survey, ratingDetailConfiguration);
            } catch (Exception ex) {
                // Errors here reach handleError without being logged.
                listener.handleError(ex);
            }
        }

        private RegularRatingCallback(RegularRatingListener listener) {
            super(listener);
        }
    }

    /**
     * Unlike the regular and internal callbacks, this one passes the configuration entity to the
     * mapper without a null check. It also passes a fixed 0 instead of an admin type taken from
     * the rating.
     */
    private static class OpenRatingCallback extends RatingBaseCallback implements IOpenRatingInterface {
        @Override
        public void onSuccess(OpenRatingEntity entity, RatingDetailConfigurationEntity ratingDetailConfigurationEntity) {
            try {
                final OpenRating openRating = RatingMapper.transformOpenRating(entity);
                final RatingDetailConfiguration ratingDetailConfiguration = new RatingDetailConfigurationMapper().transform(ratingDetailConfigurationEntity, 0);
                ((OpenRatingListener) listener).onOpenRatingLoaded(openRating, ratingDetailConfiguration);
            } catch (Exception ex) {
                // Logged under TAG before being forwarded. onUnknownFailure ends in
                // listener.handleError, the same place the other callbacks reach directly.
                ErrorLogger.instance.logError(TAG, ex);
                onUnknownFailure(ex);
            }
        }

        /**
         * Log tag used only by this callback.
         */
        private static final String TAG = "n$m";

        private OpenRatingCallback(OpenRatingListener listener) {
            super(listener);
        }
    }

    /**
     * Hands the raw SimpleRatingEntity to the listener without mapping. Only an exception thrown
     * by the listener's onSuccess can reach the catch.
     */
    private static class EditRatingCallback extends RatingBaseCallback implements IEditRegularRatingInterface {
        @Override
        public void onSuccess(SimpleRatingEntity entity) {
            try {
                ((EditRatingListener) listener).onSuccess(entity);
            } catch (Exception ex) {
                listener.handleError(ex);
            }
        }

        private EditRatingCallback(EditRatingListener listener) {
            super(listener);
        }
    }

    private static class RegularRatingsCallback extends RatingBaseCallback implements IRegularRatingsInterface {
        @Override
        public void onSuccess(RegularRatingsResponse response) {
            try {
                // A null list throws in extractRegularRatings and is reported through handleError.
                // The mapped result is copied into a new List<GenericRating> for the listener.
                final List<GenericRating> ratings = new ArrayList<>(RatingMapper.transformRegularRatings(extractRegularRatings(response)));
                ((RatingsListener) listener).onRatingsLoaded(ratings, getNextPage(response));
            } catch (Exception ex) {
                handleError(ex);
            }
        }

        /**
         * Regular ratings treat a null list as an error. The internal-rating and acknowledgement
         * callbacks treat a null list as empty instead.
         */
        private List<RegularRatingEntity> extractRegularRatings(RegularRatingsResponse response) throws Exception {
            final List<RegularRatingEntity> list = response.getRegularRatings();
            if (list == null) {
                throw new Exception("no regular ratings received");
            }
            return list;
        }

        private void handleError(Exception ex) {
            listener.handleError(ex);
        }

        private RegularRatingsCallback(RatingsListener listener) {
            super(listener);
        }
    }

    /**
     * Serves getProfileInternalRatings2 and reports the page through getNextPage, like the other
     * list callbacks.
     */
    private static class InternalRatingsCallback extends RatingBaseCallback implements IInternalRatingsInterface {
        @Override
        public void onSuccess(InternalRatingsResponse response) {
            try {
                final List<InternalRatingEntity> internalRatingEntities = extractInternalRatings(response);
                final List<GenericRating> internalRatings = RatingMapper.transformInternalRatings(internalRatingEntities);
                ((RatingsListener) listener).onRatingsLoaded(internalRatings, getNextPage(response));
            } catch (Exception ex) {
                handleError(ex);
            }
        }

        /**
         * Returns the response's own list when one is present, and a new empty list otherwise. A
         * response without internal ratings therefore still reaches onRatingsLoaded, with an empty
         * list and its next page.
         */
        private List<InternalRatingEntity> extractInternalRatings(InternalRatingsResponse response) {
            List<InternalRatingEntity> list = new ArrayList<>();
            final List<InternalRatingEntity> internalRatings = response.getInternalRatings();
            if (internalRatings != null) {
                list = internalRatings;
            }
            return list;
        }

        private void handleError(Exception ex) {
            listener.handleError(ex);
        }

        private InternalRatingsCallback(RatingsListener listener) {
            super(listener);
        }
    }

    /**
     * Shared by getUserAcknowledgements2 and getProfileAcknowledgements2. Recognition entities are
     * mapped into GenericRating items, so acknowledgements fill the same RatingsListener as
     * ratings do.
     */
    private static class AcknowledgementsCallback extends RatingBaseCallback implements IAcknowledgementsInterface {
        @Override
        public void onSuccess(RecognitionObjectsResponse response) {
            try {
                final List<RecognitionEntity> recognitionEntities = extractRecognitionItems(response);
                final List<GenericRating> genericRatings = RatingMapper.transformRecognitionEntities(recognitionEntities);
                ((RatingsListener) listener).onRatingsLoaded(genericRatings, getNextPage(response));
            } catch (Exception ex) {
                handleError(ex);
            }
        }

        /**
         * Null recognition items become an empty list, as in extractInternalRatings.
         */
        private List<RecognitionEntity> extractRecognitionItems(RecognitionObjectsResponse response) {
            List<RecognitionEntity> list = new ArrayList<>();
            final List<RecognitionEntity> recognitionItems = response.getRecognitionItems();
            if (recognitionItems != null) {
                list = recognitionItems;
            }
            return list;
        }

        private void handleError(Exception ex) {
            listener.handleError(ex);
        }

        private AcknowledgementsCallback(RatingsListener listener) {
            super(listener);
        }
    }

    /**
     * Serves getUserRatings2; its success method is updateRatesUi. Here the mapping runs outside
     * any try/catch, so an exception from the mapper or the listener is not turned into
     * handleError.
     */
    private static class RatingsCallback extends RatingBaseCallback implements IRatingsInterface {
        @Override
        public void updateRatesUi(RatingsResponse response) {
            ((RatingsListener) listener).onRatingsLoaded(RatingMapper.transform(response.getRatings()), getNextPage(response));
        }

        private RatingsCallback(RatingsListener listener) {
            super(listener);
        }
    }

    /**
     * Serves getInternalRating2. A null configuration entity gives the listener a null
     * configuration; otherwise the entity is mapped using the internal rating's admin type.
     */
    private static class InternalRatingCallback extends RatingBaseCallback implements IInternalRatingInterface {
        @Override
        public void onSuccess(InternalRatingEntity entity, RatingDetailConfigurationEntity ratingDetailConfigurationEntity) {
            try {
                ((InternalRatingListener) listener).onInternalRatingLoaded(
                        RatingMapper.transformInternalRating(entity),
                        ratingDetailConfigurationEntity == null ? null
                                : new RatingDetailConfigurationMapper().transform(ratingDetailConfigurationEntity, entity.getAdminType()));
            } catch (Exception ex) {
                listener.handleError(ex);
            }
        }

        private InternalRatingCallback(InternalRatingListener listener) {
            super(listener);
        }
    }

    /**
     * Serves both createInternalRating2 and updateInternalRating. The listener gets the mapped
     * rating plus the id of its main company, so a response missing either one fails before the
     * listener's success method runs.
     */
    private static class CreateInternalRatingCallback extends RatingBaseCallback implements ICreateInternalRatingInterface {
        @Override
        public void onSuccess(InternalRatingEntity entity) {
            // A missing main company or a missing id is logged under TAG and reported through
            // handleError. Only the mapping and the listener call are guarded by try/catch.
            final MainCompanyEntity mainCompany = entity.getMainCompany();
            if (mainCompany == null) {
                final Exception ex = new Exception("missing main company");
                ErrorLogger.instance.logError(TAG, ex);
                listener.handleError(ex);
            } else {
                final String mainCompanyId = mainCompany.getId();
                if (mainCompanyId == null) {
                    final Exception ex = new Exception("missing main company id");
                    ErrorLogger.instance.logError(TAG, ex);
                    listener.handleError(ex);
                } else {
                    try {
                        ((CreateInternalRatingListener) listener).onInternalRatingCreated(RatingMapper.transformInternalRating(entity), mainCompanyId);
                    } catch (Exception ex) {
                        listener.handleError(ex);
                    }
                }
            }
        }

        private static final String TAG = "n$f";

        private CreateInternalRatingCallback(CreateInternalRatingListener listener) {
            super(listener);
        }
    }

    private static class RatingValidationCallback extends RatingBaseCallback implements ICheckRatingValidationInterface {

        /**
         * Maps the server's validation code onto listener methods. For example, vcode 3 calls
         * onCodeNotFound, while 0, 5 or any other value outside 1 to 4 calls
         * onUnknownValidationCode.
         */
        @Override
        public void onValidationCodeReceived(int vcode) {
            switch (vcode) {
                case 1:
                    ((RatingValidationListener) listener).onCodeValid();
                    break;
                case 2:
                    ((RatingValidationListener) listener).onCodeAlreadyUsed();
                    break;
                case 3:
                    ((RatingValidationListener) listener).onCodeNotFound();
                    break;
                case 4:
                    ((RatingValidationListener) listener).onCodeExpired();
                    break;
                default:
                    ((RatingValidationListener) listener).onUnknownValidationCode();
            }
        }

        /**
         * Accepts only a RatingValidationListener, which keeps the casts in
         * onValidationCodeReceived valid.
         */
        private RatingValidationCallback(RatingValidationListener listener) {
            super(listener);
        }
    }

    public interface RatingValidationListener extends RatingBaseListener {
        void onCodeExpired();

        void onCodeValid();

        void onCodeAlreadyUsed();

        void onCodeNotFound();

        void onUnknownValidationCode();
    }

    /**
     * The outcome arrives through onValidationCodeReceived instead of an onSuccess method.
     */
    public void setRatingValidationCode(String ratingId, String code, @NonNull RatingValidationListener listener) {
        RestServices.getInstance().setRatingValidationCode(ratingId, code, new RatingValidationCallback(listener));
    }

    public interface CreateInternalRatingListener extends RatingBaseListener {
        void onInternalRatingCreated(InternalRating internalRating, String mainCompanyId);
    }

    /**
     * A null role throws here, synchronously, before any request is sent. Callers must handle this
     * Exception as well as the listener callbacks.
     */
    public void createInternalRating2(String userId, InternalRating internalRating,
                                      @NonNull CreateInternalRatingListener listener) throws Exception {
        final Role role = internalRating.getRole();
        if (role == null) {
            throw new Exception("role cannot be null");
        }
        // The (int) cast drops any fractional part of the value, so 4.7 is sent as 4. The private
        // flag is converted by RatingVisibilityMapper before sending.
        RestServices.getInstance().createInternalRating(userId, internalRating.getComment(), (int) internalRating.getValue(),
                RatingVisibilityMapper.transform(internalRating.isPrivate()),
                new RoleEntityMapper().transformToData(role), new CreateInternalRatingCallback(listener));
    }

    /**
     * Holds the listener and forwards each failure outcome. Three names change along the way:
     * onMaxNumberOfRatingsExceeded goes to onMaxNumberOfRatingsExceeded2, onNetworkFailure goes to
     * notifyNetworkFailure and onUnknownFailure goes to handleError. Subclasses inherit these
     * public methods, so they answer the failure calls of the REST interfaces they implement.
     */
    private abstract static class RatingBaseCallback {
        private RatingBaseCallback(@NonNull RatingBaseListener listener) {
            this.listener = listener;
        }

        public void onAuthenticationFailure() {
            listener.onAuthenticationFailure();
        }

        public void onForbiddenFailure() {
            listener.onForbiddenFailure();
        }

        public void onUserNoLongerExists() {
            listener.onUserNoLongerExists();
        }

        public void onNeedToConfirmMail(String collaboratorFirstName, String collaboratorLastName,
                                        String collaboratorRawPhoneNumber, String collaboratorCountry) {
            listener.onNeedToConfirmMail(collaboratorFirstName, collaboratorLastName, collaboratorRawPhoneNumber, collaboratorCountry);
        }

        public void onUserBlocked() {
            listener.onUserBlocked();
        }

        public void onUserBanned() {
            listener.onUserBanned();
        }

        public void onMaxNumberOfRatingsExceeded() {
            listener.onMaxNumberOfRatingsExceeded2();
        }

        public void onNetworkFailure() {
            listener.notifyNetworkFailure();
        }

        public void onUnknownFailure(Exception ex) {
            listener.handleError(ex);
        }

        /**
         * Collapses three cases into -1: missing pagination, a null next page, and any value of 0
         * or below. For example, nextPage 3 gives 3, nextPage 0 gives -1, and a response with no
         * pagination block gives -1.
         */
        int getNextPage(PaginationResponse responseWithPagination) {
            // returns -1 if no more pages
            int nextPage = -1;

            PaginationEntity paginationEntity = responseWithPagination.getPagination();
            if (paginationEntity != null) {
                Integer nextPageOrNull = paginationEntity.getNextPage();
                if (nextPageOrNull != null && nextPageOrNull > 0) {
                    nextPage = nextPageOrNull;
                }
            }

            return nextPage;
        }

        /**
         * Typed as the base listener; each subclass casts it back to the listener type its
         * constructor accepted.
         */
        protected final RatingBaseListener listener;
    }

    /**
     * Failure contract shared by every public listener in this class. Each of them extends it, so
     * every caller must handle these outcomes as well as its own success method.
     */
    private interface RatingBaseListener {
        void onNeedToConfirmMail(String collaboratorFirstName, String collaboratorLastName, String collaboratorRawPhoneNumber,
                                 String collaboratorCountry);

        void onUserBlocked();

        void onUserBanned();

        void onForbiddenFailure();

        void onAuthenticationFailure();

        void onUserNoLongerExists();

        void handleError(Exception ex);

        void notifyNetworkFailure();

        void onMaxNumberOfRatingsExceeded2();
    }

    /**
     * Sends a PUT for the rating's existing id and reuses CreateInternalRatingCallback, so an
     * update is reported through onInternalRatingCreated. A null role throws before any request is
     * sent.
     */
    public void updateInternalRating(InternalRating internalRating,
                                     @NonNull CreateInternalRatingListener listener) throws Exception {
        final Role role = internalRating.getRole();
        if (role == null) {
            throw new Exception("role cannot be null");
        }
        RestServices.getInstance().putInternalRating(internalRating.getId(), internalRating.getComment(), (int) internalRating.getValue(),
                RatingVisibilityMapper.transform(internalRating.isPrivate()),
                new RoleEntityMapper().transformToData(role), new CreateInternalRatingCallback(listener));
    }

    public interface EditRatingListener extends RatingBaseListener {
        void onSuccess(SimpleRatingEntity simpleRating);
    }

    public void getEditRating2(String ratingId, @NonNull EditRatingListener listener) {
        RestServices.getInstance().getEditRating(ratingId, new EditRatingCallback((listener)));
    }

    public interface InternalRatingListener extends RatingBaseListener {
        void onInternalRatingLoaded(InternalRating internalRating, RatingDetailConfiguration ratingDetailConfiguration);
    }

    public void getInternalRating2(String internalRatingId, @NonNull InternalRatingListener listener) {
        RestServices.getInstance().getInternalRating(internalRatingId, new InternalRatingCallback(listener));
    }

    public interface OpenRatingListener extends RatingBaseListener {
        void onOpenRatingLoaded(OpenRating openRating, RatingDetailConfiguration ratingDetailConfiguration);
    }

    /**
     * The result arrives through OpenRatingCallback, which logs mapping errors before reporting
     * them.
     */
    public void getOpenRating(String ratingId, @NonNull OpenRatingListener openRatingListener) {
        RestServices.getInstance().getOpenRatingById(ratingId, new OpenRatingCallback(openRatingListener));
    }

    /**
     * nextPage is -1 when there are no further pages, as computed by getNextPage.
     */
    public interface RatingsListener extends RatingBaseListener {
        void onRatingsLoaded(List<GenericRating> ratings, int nextPage);
    }

    public void getUserRatings2(String userId, int page, boolean pending,
                                @NonNull RatingsListener listener) {
        RestServices.getInstance().getUserRatings(userId, page, pending, new RatingsCallback(listener));
    }

    /**
     * The acknowledgement count is forwarded together with the page number. The user and profile
     * variants share AcknowledgementsCallback.
     */
    public void getUserAcknowledgements2(String userId, int page, int numberOfAcknowledgement,
                                         @NonNull RatingsListener listener) {
        RestServices.getInstance().getUserAcknowledgements(userId, page, numberOfAcknowledgement, new AcknowledgementsCallback(listener));
    }

    public void getProfileRegularRatings2(String profileId, int page, boolean pendingRequest,
                                          @NonNull RatingsListener listener) {
        RestServices.getInstance().getProfileRegularRatings(profileId, page, pendingRequest, new RegularRatingsCallback(listener));
    }

    public void getProfileInternalRatings2(String profileId, int page, boolean pending,
                                           @NonNull RatingsListener listener) {
        RestServices.getInstance().getProfileInternalRatings(profileId, page, pending, new InternalRatingsCallback(listener));
    }

    public void getProfileAcknowledgements2(String profileId, int page, int numberOfAcknowledgement,
                                            @NonNull RatingsListener listener) {
        RestServices.getInstance().getProfileAcknowledgements(profileId, page, numberOfAcknowledgement, new AcknowledgementsCallback(listener));
    }

    /**
     * survey comes from SurveyMapper. ratingDetailConfiguration is null when the response carried
     * no configuration entity.
     */
    public interface RegularRatingListener extends RatingBaseListener {
        void onRegularRatingLoaded(RegularRating regularRating, Survey survey, RatingDetailConfiguration ratingDetailConfiguration);
    }

    public void getRating2(String id, @NonNull RegularRatingListener listener) {
        RestServices.getInstance().getRating(id, new RegularRatingCallback(listener));
    }

    /**
     * The argument order differs from updateRegularRating: comment and value come before userId.
     * The private flag is passed as a plain boolean, unlike the internal-rating calls, which
     * convert it through RatingVisibilityMapper. The value is truncated to int.
     */
    public void createRegularRating(String userId, RegularRating regularRating,
                                    @NonNull RegularRatingListener listener) {
        RestServices.getInstance().createRating(regularRating.getComment(),
                (int) regularRating.getValue(), userId,
                regularRating.getLatitude(), regularRating.getLongitude(),
                regularRating.isPrivate(), new RegularRatingCallback(listener));
    }

    /**
     * Re-rates the rating with the given id, sending the full set of new values. The response is
     * handled by RegularRatingCallback, the same way as a fetch.
     */
    public void updateRegularRating(RegularRating regularRating,
                                    @NonNull RegularRatingListener listener) {
        RestServices.getInstance().reRate(regularRating.getId(),
                regularRating.getComment(),
                (int) regularRating.getValue(),
                regularRating.getLatitude(),
                regularRating.getLongitude(),
                regularRating.isPrivate(),
                new RegularRatingCallback(listener));
    }
}
