/*
 * Turns calls from the app into HTTP requests against one REST backend and hands each result to a
 * listener. A single, lazily created RestServices builds a Retrofit RestAdapter once. That adapter
 * has a Gson converter that maps camelCase fields to snake_case keys, and a UrlConnectionClient
 * subclass that stamps every outgoing request with the current authorization token. Each public
 * method wraps its listener in a new callback object of the matching type and passes its
 * arguments, sometimes reordered, to the RestApi proxy; it returns at once and the outcome arrives
 * later through that callback. The only shared state is the singleton and its proxy, and
 * getInstance relies on Guudjob already having an application context.
 */
package com.welmelio.guudjob.android.restV1;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.guudjob.aconnect.R;
import com.welmelio.guudjob.Guudjob;
import com.welmelio.guudjob.android.models.Place;
import com.welmelio.guudjob.android.restV1.callbacks.AcknowledgementCallback;
import com.welmelio.guudjob.android.restV1.callbacks.AcknowledgementConfigurationCallback;
import com.welmelio.guudjob.android.restV1.callbacks.AcknowledgementsCallback;
import com.welmelio.guudjob.android.restV1.callbacks.CanRateCallback;
import com.welmelio.guudjob.android.restV1.callbacks.CheckCompanyOptionsCallback;
import com.welmelio.guudjob.android.restV1.callbacks.CheckRatingValidationCallback;
import com.welmelio.guudjob.android.restV1.callbacks.CompanyCallback;
import com.welmelio.guudjob.android.restV1.callbacks.CompanySearchCallback;
import com.welmelio.guudjob.android.restV1.callbacks.CreateAckCallback;
import com.welmelio.guudjob.android.restV1.callbacks.CreateEmployeeProfessionCallback;
import com.welmelio.guudjob.android.restV1.callbacks.CreateInternalRatingCallback;
import com.welmelio.guudjob.android.restV1.callbacks.CreateOpenRatingCallback;
import com.welmelio.guudjob.android.restV1.callbacks.DepartmentCallback;
import com.welmelio.guudjob.android.restV1.callbacks.DepartmentOptionsCallback;
import com.welmelio.guudjob.android.restV1.callbacks.DepartmentsCallback;
import com.welmelio.guudjob.android.restV1.callbacks.JobsCallback;
import com.welmelio.guudjob.android.restV1.callbacks.SubsectionsCallback;
import com.welmelio.guudjob.android.restV1.callbacks.UserSearchCallback;
import com.welmelio.guudjob.android.restV1.callbacks.EditAckCallback;
import com.welmelio.guudjob.android.restV1.callbacks.EditRegularRatingCallback;
import com.welmelio.guudjob.android.restV1.callbacks.EditUserInfoCallback;
import com.welmelio.guudjob.android.restV1.callbacks.GeofencesCallback;
import com.welmelio.guudjob.android.restV1.callbacks.GetAlertCountsUnseenCallback;
import com.welmelio.guudjob.android.restV1.callbacks.GetAvailableGlobalProductsCallback;
import com.welmelio.guudjob.android.restV1.callbacks.GetGroupAckConfigurationCallback;
import com.welmelio.guudjob.android.restV1.callbacks.GetSplashImageCallback;
import com.welmelio.guudjob.android.restV1.callbacks.GetUserIdCallback;
import com.welmelio.guudjob.android.restV1.callbacks.HomeConfigurationCallback;
import com.welmelio.guudjob.android.restV1.callbacks.InternalInvitationCallback;
import com.welmelio.guudjob.android.restV1.callbacks.InternalRatingCallback;
import com.welmelio.guudjob.android.restV1.callbacks.InternalRatingConfigurationCallback;
import com.welmelio.guudjob.android.restV1.callbacks.InternalRatingsCallback;
import com.welmelio.guudjob.android.restV1.callbacks.LikeRatingCallback;
import com.welmelio.guudjob.android.restV1.callbacks.MainCompanyCallback;
import com.welmelio.guudjob.android.restV1.callbacks.NotificationsCallback;
import com.welmelio.guudjob.android.restV1.callbacks.OpenRatingCallback;
import com.welmelio.guudjob.android.restV1.callbacks.PriteNorCallback;
import com.welmelio.guudjob.android.restV1.callbacks.ProfileCallback;
import com.welmelio.guudjob.android.restV1.callbacks.ProfileOptionsCallback;
import com.welmelio.guudjob.android.restV1.callbacks.ProfileProgressCallback;
import com.welmelio.guudjob.android.restV1.callbacks.ProfilesCallback;
import com.welmelio.guudjob.android.restV1.callbacks.QuadaLorCallback;
import com.welmelio.guudjob.android.restV1.callbacks.RatedRankingCallback;
import com.welmelio.guudjob.android.restV1.callbacks.RaterRankingCallback;
import com.welmelio.guudjob.android.restV1.callbacks.RatingsCallback;
import com.welmelio.guudjob.android.restV1.callbacks.RegularRatingCallback;
import com.welmelio.guudjob.android.restV1.callbacks.RegularRatingConfigurationCallback;
import com.welmelio.guudjob.android.restV1.callbacks.RegularRatingsCallback;
import com.welmelio.guudjob.android.restV1.callbacks.ReportRatingCallback;
import com.welmelio.guudjob.android.restV1.callbacks.RunPermissionCallback;
import com.welmelio.guudjob.android.restV1.callbacks.ShouldShowGlovoScreenCallback;
import com.welmelio.guudjob.android.restV1.callbacks.SidebarCallback;
import com.welmelio.guudjob.android.restV1.callbacks.SuccessCallback;
import com.welmelio.guudjob.android.restV1.callbacks.TimelineCallback;
import com.welmelio.guudjob.android.restV1.callbacks.UserCallback;
import com.welmelio.guudjob.android.restV1.callbacks.UserPointsAndLevelsCallback;
import com.welmelio.guudjob.android.restV1.interfaces.IAcknowledgementConfigurationInterface;
import com.welmelio.guudjob.android.restV1.interfaces.IAcknowledgementInterface;
import com.welmelio.guudjob.android.restV1.interfaces.IAcknowledgementsInterface;
import com.welmelio.guudjob.android.restV1.interfaces.ICanRateInterface;
import com.welmelio.guudjob.android.restV1.interfaces.ICheckCompanyOptionsInterface;
import com.welmelio.guudjob.android.restV1.interfaces.ICheckRatingValidationInterface;
import com.welmelio.guudjob.android.restV1.interfaces.ICompanyInterface;
import com.welmelio.guudjob.android.restV1.interfaces.ICompanySearchCallback;
import com.welmelio.guudjob.android.restV1.interfaces.ICreateAckInterface;
import com.welmelio.guudjob.android.restV1.interfaces.ICreateEmployeeProfessionInterface;
import com.welmelio.guudjob.android.restV1.interfaces.ICreateInternalRatingInterface;
import com.welmelio.guudjob.android.restV1.interfaces.ICreateOpenRatingInterface;
import com.welmelio.guudjob.android.restV1.interfaces.ICreateRatingResponseInterface;
import com.welmelio.guudjob.android.restV1.interfaces.IDepartmentInterface;
import com.welmelio.guudjob.android.restV1.interfaces.IDepartmentOptionsInterface;
import com.welmelio.guudjob.android.restV1.interfaces.IDepartmentsInterface;
import com.welmelio.guudjob.android.restV1.interfaces.IJobsInterface;
import com.welmelio.guudjob.android.restV1.interfaces.ISubsectionsInterface;
import com.welmelio.guudjob.android.restV1.interfaces.IUserSearchCallback;
import com.welmelio.guudjob.android.restV1.interfaces.IEditRegularRatingInterface;
import com.welmelio.guudjob.android.restV1.interfaces.IEditUserInfoInterface;
import com.welmelio.guudjob.android.restV1.interfaces.IGeofencesInterface;
import com.welmelio.guudjob.android.restV1.interfaces.IGetAlertCountsUnseenInterface;
import com.welmelio.guudjob.android.restV1.interfaces.IGetAvailableGlobalproductsInterface;
import com.welmelio.guudjob.android.restV1.interfaces.IGetSplashImageInterface;
import com.welmelio.guudjob.android.restV1.interfaces.IGetUserIdInterface;
import com.welmelio.guudjob.android.restV1.interfaces.IGroupAckConfigurationInterface;
import com.welmelio.guudjob.android.restV1.interfaces.IHomeConfigurationInterface;
import com.welmelio.guudjob.android.restV1.interfaces.IInternalInvitationInterface;
import com.welmelio.guudjob.android.restV1.interfaces.IInternalRatingConfigurationInterface;
import com.welmelio.guudjob.android.restV1.interfaces.IInternalRatingInterface;
import com.welmelio.guudjob.android.restV1.interfaces.IInternalRatingsInterface;
import com.welmelio.guudjob.android.restV1.interfaces.ILikeRatingInterface;
import com.welmelio.guudjob.android.restV1.interfaces.IMainCompanyInterface;
import com.welmelio.guudjob.android.restV1.interfaces.INotificationsInterface;
import com.welmelio.guudjob.android.restV1.interfaces.IOpenRatingInterface;
import com.welmelio.guudjob.android.restV1.interfaces.IPriteNorInterface;
import com.welmelio.guudjob.android.restV1.interfaces.IProfileInterface;
import com.welmelio.guudjob.android.restV1.interfaces.IProfileOptionsInterface;
import com.welmelio.guudjob.android.restV1.interfaces.IProfileProgressInterface;
import com.welmelio.guudjob.android.restV1.interfaces.IProfilesInterface;
import com.welmelio.guudjob.android.restV1.interfaces.IQuadaLorInterface;
import com.welmelio.guudjob.android.restV1.interfaces.IRatedRankingInterface;
import com.welmelio.guudjob.android.restV1.interfaces.IRaterRankingInterface;
import com.welmelio.guudjob.android.restV1.interfaces.IRatingsInterface;
import com.welmelio.guudjob.android.restV1.interfaces.IRegularRatingConfigurationInterface;
import com.welmelio.guudjob.android.restV1.interfaces.IRegularRatingInterface;
import com.welmelio.guudjob.android.restV1.interfaces.IRegularRatingsInterface;
import com.welmelio.guudjob.android.restV1.interfaces.IReportInterface;
import com.welmelio.guudjob.android.restV1.interfaces.IRunPermissionInterface;
import com.welmelio.guudjob.android.restV1.interfaces.ISendAnsweredQuestionsInterface;
import com.welmelio.guudjob.android.restV1.interfaces.IShouldShowGlovoScreenInterface;
import com.welmelio.guudjob.android.restV1.interfaces.ISidebarInterface;
import com.welmelio.guudjob.android.restV1.interfaces.ISuccessInterface;
import com.welmelio.guudjob.android.restV1.interfaces.ITimelineInterface;
import com.welmelio.guudjob.android.restV1.interfaces.IUserInterface;
import com.welmelio.guudjob.android.restV1.interfaces.IUserPointsAndLevelsInterface;
import com.welmelio.guudjob.data.network.AuthorizationTokenUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit.RestAdapter;
import retrofit.client.Header;
import retrofit.client.Request;
import retrofit.client.Response;
import retrofit.client.UrlConnectionClient;
import retrofit.converter.GsonConverter;
import retrofit.mime.MultipartTypedOutput;

/**
 * Retrofit 1 facade: each method sends one request and reports its outcome to the given listener
 * through the matching callback. The base URL is R.string.api_url; every request carries the
 * bearer token.
 */
public class RestServices {

    /**
     * Sent as the platform value together with the app version when asking for run permission; no
     * other request here uses it.
     */
    private static final String OS = "android";

    /**
     * Created on first use and only read or written inside the synchronized getInstance, so
     * concurrent first calls cannot build two adapters.
     */
    private static RestServices instance;

    /**
     * The Retrofit proxy for RestApi, built once and never replaced, so the endpoint, client and
     * converter chosen in the constructor hold for the life of the process.
     */
    private final RestApi api;

    /**
     * Lazily builds the single instance from the application context rather than an activity, so
     * the instance can outlive any screen without holding on to it. The first call needs
     * Guudjob.getInstance() to already return a usable context.
     */
    public static synchronized RestServices getInstance() {
        if (instance == null) {
            instance = new RestServices(Guudjob.getInstance().getApplicationContext());
        }
        return instance;
    }

    /**
     * Private so that getInstance is the only way in. The base URL string is read here once; a
     * later change to that resource, such as after a configuration change, is not picked up.
     */
    private RestServices(final Context context) {
        // LOWER_CASE_WITH_UNDERSCORES makes Gson map a Java field such as ratedUserName to the
        // JSON key rated_user_name and back, so model fields must be camelCase for their
        // snake_case keys to match. It governs serialized bodies and parsed responses, not query
        // or form parameter names, which Retrofit takes from annotations.
        api = new RestAdapter.Builder()
                .setEndpoint(context.getString(R.string.api_url))
                .setClient(new AuthorizedClient())
                .setConverter(new GsonConverter(new GsonBuilder()
                        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                        .create()))
                .build()
                .create(RestApi.class);
    }

    /**
     * Adds the header on the HTTP thread, because fetching the app token may need a request.
     */
    private static class AuthorizedClient extends UrlConnectionClient {
        /**
         * Called by Retrofit for every request, so the token is fetched fresh each time and a
         * renewed token takes effect on the next request without rebuilding the adapter.
         */
        @Override
        public Response execute(final Request request) throws IOException {
            // Retrofit's Request offers no way to add a header, so the headers are copied into a
            // new list and a new Request is built from the same method, URL and body.
            final List<Header> headers = new ArrayList<>(request.getHeaders());
            // Appended after any headers RestApi declares, so an Authorization header set
            // elsewhere would be sent alongside this one rather than replaced by it.
            headers.add(new Header("Authorization", "Bearer " + AuthorizationTokenUtils.Companion.getAuthorizationToken()));
            // The body object is passed through untouched, so multipart and form bodies are
            // written only when the parent client sends the rebuilt request.
            return super.execute(new Request(request.getMethod(), request.getUrl(), headers, request.getBody()));
        }
    }

    /**
     * Reads versionName of the app's own package from PackageManager; the flags value 0 asks for
     * no extra package data. If NameNotFoundException is thrown, the method returns null instead
     * of propagating it.
     */
    private static String getAppVersion() {
        final Context context = Guudjob.getInstance().getApplicationContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The caller passes this null on to the request unchanged.
            return null;
        }
    }

    // region app

    public void askForRunPermission(final IRunPermissionInterface listener) {
        // Sends the constant platform value and the version from getAppVersion, which is looked up
        // in PackageManager on every call rather than cached.
        api.askForRunPermission(OS, getAppVersion(), new RunPermissionCallback(listener));
    }

    public void getSplashImage(final IGetSplashImageInterface listener) {
        // Takes no arguments; like every method here it returns before the response arrives, and
        // the listener is called later from GetSplashImageCallback.
        api.getSplashImage(new GetSplashImageCallback(listener));
    }

    // endregion

    // region current user

    public void getCurrentUser(final IUserInterface listener) {
        // Shares UserCallback with getUser, so one listener type handles both the signed-in user
        // and any other user. Retrofit 1 delivers callbacks on the Android main thread by default,
        // and the constructor sets no other executor.
        api.getCurrentUser(new UserCallback(listener));
    }

    public void getSidebar(final ISidebarInterface listener) {
        // One request per call; nothing is cached in this class, so repeated calls reach the
        // server each time.
        api.getSidebar(new SidebarCallback(listener));
    }

    public void getAlertCounts(final IGetAlertCountsUnseenInterface listener) {
        api.getAlertCounts(new GetAlertCountsUnseenCallback(listener));
    }

    public void getAvailableGlobalProducts(final IGetAvailableGlobalproductsInterface listener) {
        api.getAvailableGlobalProducts(new GetAvailableGlobalProductsCallback(listener));
    }

    public void getHomeConfiguration(final IHomeConfigurationInterface listener) {
        api.getHomeConfiguration(new HomeConfigurationCallback(listener));
    }

    public void getNotifications(final int page, final INotificationsInterface listener) {
        // page is passed through unchanged; this class keeps no paging state, so the caller tracks
        // which page comes next.
        api.getNotifications(page, new NotificationsCallback(listener));
    }

    public void shouldShowGlovoScreen(final IShouldShowGlovoScreenInterface listener) {
        api.shouldShowGlovoScreen(new ShouldShowGlovoScreenCallback(listener));
    }

    public void updateUser(final MultipartTypedOutput user, final ISuccessInterface listener) {
        // The caller builds the whole multipart body, including any file parts; it is sent as
        // given and written to the connection only when the request runs.
        api.updateUser(user, new SuccessCallback(listener));
    }

    public void updateFirebaseToken(final String token, final ISuccessInterface listener) {
        // The token is forwarded unchanged and not stored here, so sending it again after it
        // changes is up to the caller.
        api.updateFirebaseToken(token, new SuccessCallback(listener));
    }

    public void updateUserData(final String language, final ISuccessInterface listener) {
        // language is the only value this update sends; the outcome comes back through the shared
        // SuccessCallback.
        api.updateUserData(language, new SuccessCallback(listener));
    }

    public void setUserKind(final int kind, final ISuccessInterface listener) {
        // kind is an int code forwarded as it is; no range check is done here.
        api.setUserKind(kind, new SuccessCallback(listener));
    }

    public void logout(final ISuccessInterface listener) {
        // Nothing in this method clears the token that AuthorizedClient reads, so a request made
        // after this call still carries it.
        api.logout(new SuccessCallback(listener));
    }

    public void deleteUser(final ISuccessInterface listener) {
        // Like logout, this method touches no local state; it only sends the request and reports
        // through SuccessCallback.
        api.deleteUser(new SuccessCallback(listener));
    }

    // endregion

    // region users

    public void getUser(final String userId, final IUserInterface listener) {
        // userId is used as given; an empty or null id is not checked here.
        api.getUser(userId, new UserCallback(listener));
    }

    /**
     * Resolves the slug of a profile link to the user id.
     */
    public void getUserId(final String slug, final IGetUserIdInterface listener) {
        api.getUserId(slug, new GetUserIdCallback(listener));
    }

    public void getEditUserInfo(final String userId, final IEditUserInfoInterface listener) {
        api.getEditUserInfo(userId, new EditUserInfoCallback(listener));
    }

    public void getPeldaNex(final String userId, final boolean limited, final IRatedRankingInterface listener) {
        // limited is forwarded as a flag, and the result arrives through RatedRankingCallback.
        api.getPeldaNex(userId, limited, new RatedRankingCallback(listener));
    }

    public void getUserAcknowledgements(final String userId, final int page, final int numberOfAcknowledgement,
                                        final IAcknowledgementsInterface listener) {
        // page and numberOfAcknowledgement are both forwarded unchanged, so page numbering and
        // size limits are whatever the server applies.
        api.getUserAcknowledgements(userId, page, numberOfAcknowledgement, new AcknowledgementsCallback(listener));
    }

    public void getUserPointsAndLevels(final String userId, final IUserPointsAndLevelsInterface listener) {
        api.getUserPointsAndLevels(userId, new UserPointsAndLevelsCallback(listener));
    }

    public void getUserRatings(final String userId, final int page, final boolean pending, final IRatingsInterface listener) {
        // pending is forwarded as a flag; the same page and pending pair is used by the profile
        // rating lists further down.
        api.getUserRatings(userId, page, pending, new RatingsCallback(listener));
    }

    public void createInternalInvitation(final String userId, final int rating, final String comment,
                                         final IInternalInvitationInterface listener) {
        // rating and comment are sent with the target user id; no range check is done on rating
        // here.
        api.createInternalInvitation(userId, rating, comment, new InternalInvitationCallback(listener));
    }

    public void createInternalRating(final String userId, final String comment, final int value, final int visibility,
                                     final int role, final ICreateInternalRatingInterface listener) {
        // visibility and role are int codes forwarded as they are; putInternalRating sends the
        // same five values for an existing rating and reuses CreateInternalRatingCallback.
        api.createInternalRating(userId, comment, value, visibility, role, new CreateInternalRatingCallback(listener));
    }

    public void createRating(final String comment, final int value, final String userId, final Double latitude,
                             final Double longitude, final Boolean isPrivate, final IRegularRatingInterface listener) {
        // Arguments are reordered here: the caller gives comment, value, then userId, but the api
        // call takes userId first. Because userId and comment are both String, swapping them at a
        // call site would still compile, so the order in this signature matters. latitude,
        // longitude and isPrivate are boxed and may be null.
        api.createRating(userId, comment, value, latitude, longitude, isPrivate, new RegularRatingCallback(listener));
    }

    // endregion

    // region profiles

    public void getProfileById(final String id, final IProfileInterface listener) {
        // getProfileById and getShareProfileInfo both use ProfileCallback, so the same listener
        // type receives either response.
        api.getProfileById(id, new ProfileCallback(listener));
    }

    public void getShareProfileInfo(final String id, final IProfileInterface listener) {
        api.getShareProfileInfo(id, new ProfileCallback(listener));
    }

    public void deleteProfile(final String id, final ISuccessInterface listener) {
        // The outcome arrives through SuccessCallback; no local profile data is removed by this
        // method.
        api.deleteProfile(id, new SuccessCallback(listener));
    }

    public void canAcknowledgeProfile(final String profileId, final ICanRateInterface listener) {
        // The three can-checks below share CanRateCallback and differ only in the request they
        // send, so one listener type serves all three.
        api.canAcknowledgeProfile(profileId, new CanRateCallback(listener));
    }

    public void canInternalRateProfile(final String profileId, final ICanRateInterface listener) {
        api.canInternalRateProfile(profileId, new CanRateCallback(listener));
    }

    public void canRateProfile(final String profileId, final ICanRateInterface listener) {
        api.canRateProfile(profileId, new CanRateCallback(listener));
    }

    public void getCanAskForRatingsProfiles(final String jobProfileId, final IProfileOptionsInterface listener) {
        api.getCanAskForRatingsProfiles(jobProfileId, new ProfileOptionsCallback(listener));
    }

    public void getAcknowledgementConfiguration(final String profileId, final IAcknowledgementConfigurationInterface listener) {
        // Acknowledgements, internal ratings and regular ratings each have their own configuration
        // request and callback; the three calls are independent and may run in any order.
        api.getAcknowledgementConfiguration(profileId, new AcknowledgementConfigurationCallback(listener));
    }

    public void getInternalRatingConfiguration(final String id, final IInternalRatingConfigurationInterface listener) {
        api.getInternalRatingConfiguration(id, new InternalRatingConfigurationCallback(listener));
    }

    public void getRegularRatingConfiguration(final String id, final IRegularRatingConfigurationInterface listener) {
        api.getRegularRatingConfiguration(id, new RegularRatingConfigurationCallback(listener));
    }

    public void getProfileAcknowledgements(final String profileId, final int page, final int numberOfAcknowledgement,
                                           final IAcknowledgementsInterface listener) {
        // Mirrors getUserAcknowledgements, but is keyed by profile id instead of user id.
        api.getProfileAcknowledgements(profileId, page, numberOfAcknowledgement, new AcknowledgementsCallback(listener));
    }

    public void getProfileInternalRatings(final String profileId, final int page, final boolean pending,
                                          final IInternalRatingsInterface listener) {
        // Internal and regular ratings for a profile use separate requests and callbacks but take
        // the same page and pending arguments.
        api.getProfileInternalRatings(profileId, page, pending, new InternalRatingsCallback(listener));
    }

    public void getProfileRegularRatings(final String profileId, final int page, final boolean pending,
                                         final IRegularRatingsInterface listener) {
        api.getProfileRegularRatings(profileId, page, pending, new RegularRatingsCallback(listener));
    }

    public void getProfilePointsAndLevels(final String profileId, final IProfileProgressInterface listener) {
        // Profile counterpart of getUserPointsAndLevels, but its result comes through
        // ProfileProgressCallback rather than UserPointsAndLevelsCallback.
        api.getProfilePointsAndLevels(profileId, new ProfileProgressCallback(listener));
    }

    public void getMonthlyRanking(final String profileId, final boolean rawCurrency, final IRaterRankingInterface listener) {
        // rawCurrency is forwarded as a flag; the monthly and total rankings share
        // RaterRankingCallback.
        api.getMonthlyRanking(profileId, rawCurrency, new RaterRankingCallback(listener));
    }

    public void getTotalRanking(final String profileId, final boolean rawCurrency, final IRaterRankingInterface listener) {
        api.getTotalRanking(profileId, rawCurrency, new RaterRankingCallback(listener));
    }

    public void createEmployeeProfession(final String jobId, final String placeId, final String description,
                                         final ICreateEmployeeProfessionInterface listener) {
        // placeId ties the new profession to a place; toEmployeeProfession reuses the same
        // callback for an existing profile.
        api.createEmployeeProfession(jobId, placeId, description, new CreateEmployeeProfessionCallback(listener));
    }

    public void createFreelanceProfession(final String jobId, final Double latitude, final Double longitude,
                                          final String rawAddress, final String description, final ISuccessInterface listener) {
        // The location is given as latitude, longitude and a raw address string, all forwarded
        // unchanged; unlike createEmployeeProfession, the outcome is only what SuccessCallback
        // reports.
        api.createFreelanceProfession(jobId, latitude, longitude, rawAddress, description, new SuccessCallback(listener));
    }

    /**
     * Null values are left out, so only the changed fields are sent.
     */
    public void editFreelanceProfession(final String profileId, final Double latitude, final Double longitude,
                                        final String rawAddress, final String description, final ISuccessInterface listener) {
        // Same argument order as createFreelanceProfession, except that the first value is the
        // profile id instead of the job id.
        api.editFreelanceProfession(profileId, latitude, longitude, rawAddress, description, new SuccessCallback(listener));
    }

    public void toEmployeeProfession(final String profileId, final String placeId, final ICreateEmployeeProfessionInterface listener) {
        // Reuses CreateEmployeeProfessionCallback, so its listener gets the same result type as a
        // newly created employee profession.
        api.toEmployeeProfession(profileId, placeId, new CreateEmployeeProfessionCallback(listener));
    }

    public void leaveCompany(final String profileId, final ISuccessInterface listener) {
        api.leaveCompany(profileId, new SuccessCallback(listener));
    }

    // endregion

    // region companies and departments

    public void searchCompanyByText(final String text, final Double latitude, final Double longitude, final Boolean limited,
                                    final ICompanySearchCallback listener) {
        // Both coordinates and limited are boxed and may be null; searchUserByText takes the same
        // arguments in the same order.
        api.searchCompanyByText(text, latitude, longitude, limited, new CompanySearchCallback(listener));
    }

    public void searchJobs(final String text, final IJobsInterface listener) {
        // Only the text is sent; no location is involved, unlike in the company and user searches.
        api.searchJobs(text, new JobsCallback(listener));
    }

    public void searchUserByText(final String text, final Double latitude, final Double longitude, final Boolean limited,
                                 final IUserSearchCallback listener) {
        api.searchUserByText(text, latitude, longitude, limited, new UserSearchCallback(listener));
    }

    public void getDepartments(final String companyId, final IDepartmentsInterface listener) {
        // Departments are fetched by company id and subsections by department id; each level is a
        // separate request, so a tree is built one call at a time.
        api.getDepartments(companyId, new DepartmentsCallback(listener));
    }

    public void getSubsections(final String departmentId, final ISubsectionsInterface listener) {
        api.getSubsections(departmentId, new SubsectionsCallback(listener));
    }

    public void getCompany(final String id, final ICompanyInterface listener) {
        api.getCompany(id, new CompanyCallback(listener));
    }

    public void checkCompanyOptions(final String id, final ICheckCompanyOptionsInterface listener) {
        api.checkCompanyOptions(id, new CheckCompanyOptionsCallback(listener));
    }

    public void getCompanyProfiles(final String companyId, final String query, final int page, final IProfilesInterface listener) {
        // query and page are forwarded unchanged; the department and subsection profile lists
        // below take the same trio of id, query and page.
        api.getCompanyProfiles(companyId, query, page, new ProfilesCallback(listener));
    }

    public void getQuadaLorForCompanyWithId(final String companyId, final int page, final IQuadaLorInterface listener) {
        // page is forwarded as given, and the result arrives through QuadaLorCallback.
        api.getQuadaLorForCompanyWithId(companyId, page, new QuadaLorCallback(listener));
    }

    public void createCompanyOpenRating(final String ratedUserName, final String comment, final int rating, final String companyId,
                                        final Double latitude, final Double longitude, final ICreateOpenRatingInterface listener) {
        // companyId moves from fourth place in this signature to first in the api call; the other
        // arguments keep their relative order.
        api.createCompanyOpenRating(companyId, ratedUserName, comment, rating, latitude, longitude, new CreateOpenRatingCallback(listener));
    }

    public void createPlaceOpenRating(final String ratedUserName, final String comment, final int rating, final Place place,
                                      final Double latitude, final Double longitude, final ICreateOpenRatingInterface listener) {
        // place must not be null: its id and name are read here, on the caller's thread, before
        // any request is made. A null place therefore throws a NullPointerException at once, and
        // the listener is never called.
        api.createPlaceOpenRating(place.getId(), place.getName(), ratedUserName, comment, rating, latitude, longitude,
                new CreateOpenRatingCallback(listener));
    }

    public void getCompaniesForMainCompany(final String mainCompanyId, final IMainCompanyInterface listener) {
        api.getCompaniesForMainCompany(mainCompanyId, new MainCompanyCallback(listener));
    }

    public void getCompanyTimeline(final int page, final ITimelineInterface listener) {
        // The company timeline is paged by page number while the global one takes an offset; both
        // are forwarded unchanged, so a caller using both must advance each by its own rule.
        api.getCompanyTimeline(page, new TimelineCallback(listener));
    }

    public void getGlobalTimeline(final int offset, final ITimelineInterface listener) {
        api.getGlobalTimeline(offset, new TimelineCallback(listener));
    }

    public void getDepartmentById(final String departmentId, final IDepartmentInterface listener) {
        // A department and its options are separate requests with separate callbacks, so loading
        // both takes two calls.
        api.getDepartmentById(departmentId, new DepartmentCallback(listener));
    }

    public void getDepartmentOptionsById(final String departmentId, final IDepartmentOptionsInterface listener) {
        api.getDepartmentOptionsById(departmentId, new DepartmentOptionsCallback(listener));
    }

    public void getDepartmentProfiles(final String departmentId, final String query, final int page, final IProfilesInterface listener) {
        api.getDepartmentProfiles(departmentId, query, page, new ProfilesCallback(listener));
    }

    public void getSubsectionProfiles(final String subsectionId, final String query, final int page, final IProfilesInterface listener) {
        api.getSubsectionProfiles(subsectionId, query, page, new ProfilesCallback(listener));
    }

    // endregion

    // region regular ratings

    public void getRating(final String id, final IRegularRatingInterface listener) {
        // getRating, createRating and reRate all report through RegularRatingCallback, so one
        // listener can show a rating whether it was loaded, created or updated.
        api.getRating(id, new RegularRatingCallback(listener));
    }

    public void getEditRating(final String ratingId, final IEditRegularRatingInterface listener) {
        api.getEditRating(ratingId, new EditRegularRatingCallback(listener));
    }

    public void reRate(final String id, final String comment, final int value, final Double latitude, final Double longitude,
                       final Boolean isPrivate, final IRegularRatingInterface listener) {
        // Unlike createRating, the arguments keep their order here; id names the rating being
        // updated.
        api.reRate(id, comment, value, latitude, longitude, isPrivate, new RegularRatingCallback(listener));
    }

    public void createRegularRatingResponse(final String ratingId, final String text, final String jobId,
                                            final ICreateRatingResponseInterface listener) {
        // Uses the generic SuccessCallback even though the listener type is
        // ICreateRatingResponseInterface; createAckResponse does the same. jobId is not checked
        // here.
        api.createRegularRatingResponse(ratingId, text, jobId, new SuccessCallback(listener));
    }

    public void reportRates(final String ratingId, final IReportInterface listener) {
        // Only the rating id is sent, and the outcome arrives through ReportRatingCallback.
        api.reportRates(ratingId, new ReportRatingCallback(listener));
    }

    public void setRatingValidationCode(final String ratingId, final String code, final ICheckRatingValidationInterface listener) {
        // code is forwarded as entered; no checking of it is done in this class.
        api.setRatingValidationCode(ratingId, code, new CheckRatingValidationCallback(listener));
    }

    public void sendRegularRatingAnsweredQuestions(final String gameId, final MultipartTypedOutput answers,
                                                   final ISendAnsweredQuestionsInterface listener) {
        // Answers for regular, internal, open and acknowledgement games are sent by four separate
        // requests. Each takes a game id and a prebuilt multipart body, and each reports through
        // SuccessCallback.
        api.sendRegularRatingAnsweredQuestions(gameId, answers, new SuccessCallback(listener));
    }

    public void likeRegularRating(final String ratingId, final ILikeRatingInterface listener) {
        api.likeRegularRating(ratingId, new LikeRatingCallback(listener));
    }

    public void dislikeRegularRating(final String ratingId, final String likeId, final ILikeRatingInterface listener) {
        // Like and dislike share LikeRatingCallback. Dislike also forwards likeId, which this
        // class does not track, so the caller must keep it from earlier data.
        api.dislikeRegularRating(ratingId, likeId, new LikeRatingCallback(listener));
    }

    // endregion

    // region internal ratings

    public void getInternalRating(final String internalRatingId, final IInternalRatingInterface listener) {
        api.getInternalRating(internalRatingId, new InternalRatingCallback(listener));
    }

    public void putInternalRating(final String id, final String comment, final int value, final int visibility, final int role,
                                  final ICreateInternalRatingInterface listener) {
        // Same values as createInternalRating, but the first argument is the id of the internal
        // rating being replaced.
        api.putInternalRating(id, comment, value, visibility, role, new CreateInternalRatingCallback(listener));
    }

    public void sendInternalRatingAnsweredQuestions(final String gameId, final MultipartTypedOutput answers,
                                                    final ISendAnsweredQuestionsInterface listener) {
        api.sendInternalRatingAnsweredQuestions(gameId, answers, new SuccessCallback(listener));
    }

    public void likeInternalRating(final String ratingId, final ILikeRatingInterface listener) {
        api.likeInternalRating(ratingId, new LikeRatingCallback(listener));
    }

    public void dislikeInternalRating(final String ratingId, final String likeId, final ILikeRatingInterface listener) {
        api.dislikeInternalRating(ratingId, likeId, new LikeRatingCallback(listener));
    }

    // endregion

    // region open ratings

    public void getOpenRatingById(final String ratingId, final IOpenRatingInterface listener) {
        api.getOpenRatingById(ratingId, new OpenRatingCallback(listener));
    }

    public void sendOpenRatingAnsweredQuestions(final String gameId, final MultipartTypedOutput answers,
                                                final ISendAnsweredQuestionsInterface listener) {
        api.sendOpenRatingAnsweredQuestions(gameId, answers, new SuccessCallback(listener));
    }

    public void likeOpenRating(final String ratingId, final ILikeRatingInterface listener) {
        api.likeOpenRating(ratingId, new LikeRatingCallback(listener));
    }

    public void dislikeOpenRating(final String ratingId, final String likeId, final ILikeRatingInterface listener) {
        api.dislikeOpenRating(ratingId, likeId, new LikeRatingCallback(listener));
    }

    // endregion

    // region acknowledgements

    public void getAcknowledgement(final String ackId, final IAcknowledgementInterface listener) {
        api.getAcknowledgement(ackId, new AcknowledgementCallback(listener));
    }

    public void createAcknowledgement(final String profileId, final int role, final String reasonId, final String comment,
                                      final boolean isPrivate, final ICreateAckInterface listener) {
        // isPrivate is a primitive boolean here, unlike the boxed Boolean in createRating, so it
        // can never be null.
        api.createAcknowledgement(profileId, role, reasonId, comment, isPrivate, new CreateAckCallback(listener));
    }

    public void editAcknowledgement(final String ratingId, final String profileId, final int role, final String reasonId,
                                    final String comment, final ICreateAckInterface listener) {
        // Takes ICreateAckInterface like createAcknowledgement, but wraps it in EditAckCallback.
        // ratingId names the acknowledgement being edited, and the other fields match a new one
        // minus isPrivate.
        api.editAcknowledgement(ratingId, profileId, role, reasonId, comment, new EditAckCallback(listener));
    }

    public void createAckResponse(final String ratingId, final String text, final ICreateRatingResponseInterface listener) {
        api.createAckResponse(ratingId, text, new SuccessCallback(listener));
    }

    public void sendAcknowledgementAnsweredQuestions(final String gameId, final MultipartTypedOutput answers,
                                                     final ISendAnsweredQuestionsInterface listener) {
        api.sendAcknowledgementAnsweredQuestions(gameId, answers, new SuccessCallback(listener));
    }

    public void likeAck(final String ackId, final ILikeRatingInterface listener) {
        api.likeAck(ackId, new LikeRatingCallback(listener));
    }

    public void dislikeAck(final String ackId, final String likeId, final ILikeRatingInterface listener) {
        api.dislikeAck(ackId, likeId, new LikeRatingCallback(listener));
    }

    public void getPriteNorConfiguration(final IGroupAckConfigurationInterface listener) {
        // Takes no id; the result arrives through GetGroupAckConfigurationCallback.
        api.getPriteNorConfiguration(new GetGroupAckConfigurationCallback(listener));
    }

    public void getPriteNor(final String ackId, final IPriteNorInterface listener) {
        api.getPriteNor(ackId, new PriteNorCallback(listener));
    }

    public void likeGroupAck(final String ackId, final ILikeRatingInterface listener) {
        // The group like and dislike have their own requests but use the same LikeRatingCallback
        // as the other like pairs.
        api.likeGroupAck(ackId, new LikeRatingCallback(listener));
    }

    public void dislikeGroupAck(final String ackId, final String likeId, final ILikeRatingInterface listener) {
        api.dislikeGroupAck(ackId, likeId, new LikeRatingCallback(listener));
    }

    // endregion

    // region geofences

    public void getGeofences(final double latitude, final double longitude, final IGeofencesInterface listener) {
        // The coordinates are primitive doubles, so callers must have a position before calling;
        // there is no null form as in the search methods.
        api.getGeofences(latitude, longitude, new GeofencesCallback(listener));
    }

    public void sendTriggeredGeofences(final List<String> geofencesIds, final double latitude, final double longitude,
                                       final double accuracy, final ISuccessInterface listener) {
        // The id list is handed over without a copy being made here, and accuracy is sent along
        // with the position.
        api.sendTriggeredGeofences(geofencesIds, latitude, longitude, accuracy, new SuccessCallback(listener));
    }

    public void markGeofenceNotificationAsRead(final String geofenceId, final ISuccessInterface listener) {
        // Only the geofence id is sent; the outcome arrives through SuccessCallback.
        api.markGeofenceNotificationAsRead(geofenceId, new SuccessCallback(listener));
    }

    // endregion

    // region ideas and suggestions

    public void createIdea(final MultipartTypedOutput idea, final ISuccessInterface listener) {
        // createIdea and createSuggestion each take a complete multipart body that the caller has
        // built.
        api.createIdea(idea, new SuccessCallback(listener));
    }

    public void updateIdea(final String ideaId, final MultipartTypedOutput idea, final ISuccessInterface listener) {
        // Sends the same kind of body as createIdea, plus the id of the idea to change.
        api.updateIdea(ideaId, idea, new SuccessCallback(listener));
    }

    public void createSuggestion(final MultipartTypedOutput suggestion, final ISuccessInterface listener) {
        api.createSuggestion(suggestion, new SuccessCallback(listener));
    }

    // endregion
}
