/*
 * Declares the backend's HTTP endpoints for Retrofit 1, which builds the implementation from these
 * annotations at runtime. Every method returns void and takes a Callback last, so the request runs
 * asynchronously and the result or error arrives through that callback. Path values fill the
 * braces in the path and query values go into the URL. Form fields go into a url-encoded body
 * where FormUrlEncoded is present, and MultipartTypedOutput bodies are sent as the caller built
 * them. Methods typed with retrofit.client.Response, not the reply model of the same simple name,
 * get the raw HTTP response unparsed.
 */
package com.welmelio.guudjob.android.restV1;

import com.welmelio.guudjob.android.models.DepartmentDetailOptions;
import com.welmelio.guudjob.android.restV1.entity.HomeConfigurationEntity;
import com.welmelio.guudjob.android.restV1.entity.InternalRecognitionEntity;
import com.welmelio.guudjob.android.restV1.entity.PriteNorConfigurationEntity;
import com.welmelio.guudjob.android.restV1.entity.ProfileProgressEntity;
import com.welmelio.guudjob.android.restV1.responses.AcknowledgementConfigurationResponse;
import com.welmelio.guudjob.android.restV1.responses.AcknowledgementResponse;
import com.welmelio.guudjob.android.restV1.responses.CanRateResponse;
import com.welmelio.guudjob.android.restV1.responses.CheckCompanyOptionsResponse;
import com.welmelio.guudjob.android.restV1.responses.CheckOsVersionResponse;
import com.welmelio.guudjob.android.restV1.responses.CheckRatingValidationResponse;
import com.welmelio.guudjob.android.restV1.responses.CompanyResponse;
import com.welmelio.guudjob.android.restV1.responses.CompanySearchResponse;
import com.welmelio.guudjob.android.restV1.responses.CreateAckResponse;
import com.welmelio.guudjob.android.restV1.responses.CreateInternalRatingResponse;
import com.welmelio.guudjob.android.restV1.responses.CreateOpenRatingResponse;
import com.welmelio.guudjob.android.restV1.responses.DepartmentResponse;
import com.welmelio.guudjob.android.restV1.responses.DepartmentsResponse;
import com.welmelio.guudjob.android.restV1.responses.JobsResponse;
import com.welmelio.guudjob.android.restV1.responses.SubsectionsResponse;
import com.welmelio.guudjob.android.restV1.responses.UserSearchResponse;
import com.welmelio.guudjob.android.restV1.responses.EditRegularRatingResponse;
import com.welmelio.guudjob.android.restV1.responses.EditUserInfoResponse;
import com.welmelio.guudjob.android.restV1.responses.EmptyResponse;
import com.welmelio.guudjob.android.restV1.responses.GeofencesResponse;
import com.welmelio.guudjob.android.restV1.responses.GetAlertCountsUnseenResponse;
import com.welmelio.guudjob.android.restV1.responses.GetAvailableGlobalProductsResponse;
import com.welmelio.guudjob.android.restV1.responses.GetOpenRatingResponse;
import com.welmelio.guudjob.android.restV1.responses.GetSplashImageResponse;
import com.welmelio.guudjob.android.restV1.responses.GetUserIdResponse;
import com.welmelio.guudjob.android.restV1.responses.InternalInvitationResponse;
import com.welmelio.guudjob.android.restV1.responses.InternalRatingConfigurationResponse;
import com.welmelio.guudjob.android.restV1.responses.InternalRatingResponse;
import com.welmelio.guudjob.android.restV1.responses.InternalRatingsResponse;
import com.welmelio.guudjob.android.restV1.responses.LikeRatingResponse;
import com.welmelio.guudjob.android.restV1.responses.MainCompanyResponse;
import com.welmelio.guudjob.android.restV1.responses.NotificationsResponse;
import com.welmelio.guudjob.android.restV1.responses.PriteNorResponse;
import com.welmelio.guudjob.android.restV1.responses.ProfileOptionsResponse;
import com.welmelio.guudjob.android.restV1.responses.ProfileResponse;
import com.welmelio.guudjob.android.restV1.responses.ProfilesResponse;
import com.welmelio.guudjob.android.restV1.responses.QuadaLorResponse;
import com.welmelio.guudjob.android.restV1.responses.RatedRankingResponse;
import com.welmelio.guudjob.android.restV1.responses.RaterRankingResponse;
import com.welmelio.guudjob.android.restV1.responses.RatingsResponse;
import com.welmelio.guudjob.android.restV1.responses.RecognitionObjectsResponse;
import com.welmelio.guudjob.android.restV1.responses.RegularRatingConfigurationResponse;
import com.welmelio.guudjob.android.restV1.responses.RegularRatingResponse;
import com.welmelio.guudjob.android.restV1.responses.RegularRatingsResponse;
import com.welmelio.guudjob.android.restV1.responses.ShouldShowGlovoScreenResponse;
import com.welmelio.guudjob.android.restV1.responses.SidebarResponse;
import com.welmelio.guudjob.android.restV1.responses.TimelineResponse;
import com.welmelio.guudjob.android.restV1.responses.UserPointsAndLevelsResponse;
import com.welmelio.guudjob.android.restV1.responses.UserResponse;

import java.util.List;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.mime.MultipartTypedOutput;

/**
 * Retrofit 1 endpoints behind RestServices. Paths are relative to R.string.api_url; null query and
 * field values are left out of the request.
 */
interface RestApi {

    // region app

    @GET("/v1/run_permission")
    void askForRunPermission(@Query("os") String os, @Query("app_version") String appVersion, Callback<CheckOsVersionResponse> callback);

    /**
     * Takes no parameters, so every call requests the same bare path and hands the parsed
     * GetSplashImageResponse to the callback.
     */
    @GET("/v1/splash_image")
    void getSplashImage(Callback<GetSplashImageResponse> callback);

    // endregion

    // region current user

    @GET("/v1/users/me")
    void getCurrentUser(Callback<UserResponse> callback);

    /**
     * Paths under /v1/users/me carry no user id. Which user they act on therefore depends only on
     * how the request is authenticated, not on any argument declared here.
     */
    @GET("/v1/users/me/sidebar")
    void getSidebar(Callback<SidebarResponse> callback);

    @GET("/v1/users/me/alert_counts")
    void getAlertCounts(Callback<GetAlertCountsUnseenResponse> callback);

    @GET("/v1/users/me/available_global_products")
    void getAvailableGlobalProducts(Callback<GetAvailableGlobalProductsResponse> callback);

    @GET("/v1/users/me/home_configuration")
    void getHomeConfiguration(Callback<HomeConfigurationEntity> callback);

    /**
     * page is a primitive int, so it is always sent. It cannot be left out the way a null query
     * value can.
     */
    @GET("/v1/users/me/notifications")
    void getNotifications(@Query("page") int page, Callback<NotificationsResponse> callback);

    @GET("/v1/users/me/should_show_glovo_screen")
    void shouldShowGlovoScreen(Callback<ShouldShowGlovoScreenResponse> callback);

    /**
     * The whole request body is the caller-built MultipartTypedOutput, which sets its own
     * multipart content type. The callback gets the raw Response because nothing is parsed.
     */
    @PUT("/v1/users/me")
    void updateUser(@Body MultipartTypedOutput user, Callback<Response> callback);

    /**
     * FormUrlEncoded turns each Field into a name=value pair in the body. Bracketed names such as
     * user[language] below are URL-encoded like any other name.
     */
    @FormUrlEncoded
    @PUT("/v1/users/me/firebase_token")
    void updateFirebaseToken(@Field("firebase_token") String token, Callback<Response> callback);

    @FormUrlEncoded
    @PUT("/v1/users/me/user_data")
    void updateUserData(@Field("user[language]") String language, Callback<Response> callback);

    /**
     * kind travels as an int, not as a UserKind constant, so the caller picks the number. Because
     * int cannot be null, the value is always sent.
     */
    @FormUrlEncoded
    @PUT("/v1/users/me/kind")
    void setUserKind(@Field("user[kind]") int kind, Callback<Response> callback);

    /**
     * Like deleteUser below, this is a DELETE with no parameters or body, answered with the raw
     * Response.
     */
    @DELETE("/v1/users/me/session")
    void logout(Callback<Response> callback);

    @DELETE("/v1/users/me")
    void deleteUser(Callback<Response> callback);

    // endregion

    // region users

    @GET("/v1/users/{user_id}")
    void getUser(@Path("user_id") String userId, Callback<UserResponse> callback);

    /**
     * Resolves a slug to an id. The slug is URL-encoded into the path, so characters such as a
     * slash stay inside the single segment.
     */
    @GET("/v1/users/slugs/{slug}")
    void getUserId(@Path("slug") String slug, Callback<GetUserIdResponse> callback);

    @GET("/v1/users/{user_id}/edit")
    void getEditUserInfo(@Path("user_id") String userId, Callback<EditUserInfoResponse> callback);

    /**
     * limited is a primitive boolean, so it is always sent as true or false.
     */
    @GET("/v1/users/{user_id}/rated_ranking")
    void getPeldaNex(@Path("user_id") String userId, @Query("limited") boolean limited, Callback<RatedRankingResponse> callback);

    /**
     * page and per_page are both required ints. For example, page 2 with per_page 10 sends
     * ?page=2&per_page=10.
     */
    @GET("/v1/users/{user_id}/internal_recognitions")
    void getUserAcknowledgements(@Path("user_id") String userId, @Query("page") int page,
                                 @Query("per_page") int numberOfAcknowledgement, Callback<RecognitionObjectsResponse> callback);

    @GET("/v1/users/{user_id}/points_and_levels")
    void getUserPointsAndLevels(@Path("user_id") String userId, Callback<UserPointsAndLevelsResponse> callback);

    /**
     * pending is a primitive boolean, so the server always receives an explicit true or false.
     */
    @GET("/v1/users/{user_id}/generic_ratings")
    void getUserRatings(@Path("user_id") String userId, @Query("page") int page, @Query("pending") boolean pending,
                        Callback<RatingsResponse> callback);

    /**
     * A null comment is dropped from the form, while the int rating is always sent.
     */
    @FormUrlEncoded
    @POST("/v1/users/{user_id}/internal_invitations")
    void createInternalInvitation(@Path("user_id") String userId, @Field("internal_invitation[value]") int rating,
                                  @Field("internal_invitation[comment]") String comment, Callback<InternalInvitationResponse> callback);

    /**
     * visibility and role are plain ints with no mapping here, so the caller's numbers go to the
     * server unchanged. Only the comment can be left out, when it is null.
     */
    @FormUrlEncoded
    @POST("/v1/users/{user_id}/internal_ratings")
    void createInternalRating(@Path("user_id") String userId, @Field("internal_rating[comment]") String comment,
                              @Field("internal_rating[value]") int value, @Field("internal_rating[visibility]") int visibility,
                              @Field("internal_rating[role]") int role, Callback<CreateInternalRatingResponse> callback);

    /**
     * Location and privacy use boxed types so each can be omitted. With latitude, longitude and
     * isPrivate all null, only comment and value are sent, and a null comment leaves only value.
     * reRate sends the same rate fields with PUT to an existing rating.
     */
    @FormUrlEncoded
    @POST("/v1/users/{user_id}/rates")
    void createRating(@Path("user_id") String userId, @Field("rate[comment]") String comment, @Field("rate[value]") int value,
                      @Field("rate[latitude]") Double latitude, @Field("rate[longitude]") Double longitude,
                      @Field("rate[private]") Boolean isPrivate, Callback<RegularRatingResponse> callback);

    // endregion

    // region profiles

    @GET("/v1/profiles/{profile_id}")
    void getProfileById(@Path("profile_id") String id, Callback<ProfileResponse> callback);

    /**
     * Parses into the same ProfileResponse type as getProfileById, only from the share_info path.
     */
    @GET("/v1/profiles/{profile_id}/share_info")
    void getShareProfileInfo(@Path("profile_id") String id, Callback<ProfileResponse> callback);

    /**
     * A DELETE with no body; the profile id in the path is the whole request.
     */
    @DELETE("/v1/profiles/{profile_id}")
    void deleteProfile(@Path("profile_id") String id, Callback<Response> callback);

    /**
     * The three can_* checks share CanRateResponse and differ only in the last path segment.
     */
    @GET("/v1/profiles/{profile_id}/can_acknowledge")
    void canAcknowledgeProfile(@Path("profile_id") String profileId, Callback<CanRateResponse> callback);

    @GET("/v1/profiles/{profile_id}/can_internal_rate")
    void canInternalRateProfile(@Path("profile_id") String profileId, Callback<CanRateResponse> callback);

    @GET("/v1/profiles/{profile_id}/can_rate")
    void canRateProfile(@Path("profile_id") String profileId, Callback<CanRateResponse> callback);

    /**
     * The parameter is named jobProfileId, but it fills the same profile_id segment as the other
     * profile calls.
     */
    @GET("/v1/profiles/{profile_id}/can_ask_for_ratings_profiles")
    void getCanAskForRatingsProfiles(@Path("profile_id") String jobProfileId, Callback<ProfileOptionsResponse> callback);

    /**
     * Each rating kind has its own configuration call under the profile: this one and the next two
     * each parse into their own response type.
     */
    @GET("/v1/profiles/{profile_id}/internal_recognition_configuration")
    void getAcknowledgementConfiguration(@Path("profile_id") String profileId,
                                         Callback<AcknowledgementConfigurationResponse> callback);

    @GET("/v1/profiles/{profile_id}/internal_rating_configuration")
    void getInternalRatingConfiguration(@Path("profile_id") String id, Callback<InternalRatingConfigurationResponse> callback);

    @GET("/v1/profiles/{profile_id}/rating_configuration")
    void getRegularRatingConfiguration(@Path("profile_id") String id, Callback<RegularRatingConfigurationResponse> callback);

    /**
     * Takes the same paging parameters as getUserAcknowledgements, but is addressed by profile id
     * instead of user id.
     */
    @GET("/v1/profiles/{profile_id}/internal_recognitions")
    void getProfileAcknowledgements(@Path("profile_id") String profileId, @Query("page") int page,
                                    @Query("per_page") int numberOfAcknowledgement, Callback<RecognitionObjectsResponse> callback);

    /**
     * The internal and regular rating lists take page and pending like getUserRatings, but each
     * parses into its own kind-specific response.
     */
    @GET("/v1/profiles/{profile_id}/internal_ratings")
    void getProfileInternalRatings(@Path("profile_id") String profileId, @Query("page") int page,
                                   @Query("pending") boolean pending, Callback<InternalRatingsResponse> callback);

    @GET("/v1/profiles/{profile_id}/rates")
    void getProfileRegularRatings(@Path("profile_id") String profileId, @Query("page") int page,
                                  @Query("pending") boolean pending, Callback<RegularRatingsResponse> callback);

    /**
     * Unlike the user variant, this parses straight into an entity class rather than a response
     * wrapper.
     */
    @GET("/v1/profiles/{profile_id}/points_and_levels")
    void getProfilePointsAndLevels(@Path("profile_id") String profileId, Callback<ProfileProgressEntity> callback);

    /**
     * The monthly and total rankings differ only in the last path segment. raw_currency is a
     * primitive boolean, so it is always sent.
     */
    @GET("/v1/profiles/{profile_id}/rater_ranking/monthly")
    void getMonthlyRanking(@Path("profile_id") String profileId, @Query("raw_currency") boolean rawCurrency,
                           Callback<RaterRankingResponse> callback);

    @GET("/v1/profiles/{profile_id}/rater_ranking/total")
    void getTotalRanking(@Path("profile_id") String profileId, @Query("raw_currency") boolean rawCurrency,
                         Callback<RaterRankingResponse> callback);

    /**
     * An employee profile is tied to a place id, whereas the freelance variant takes coordinates
     * and a raw address. Both send a job id and a description that is dropped when null.
     */
    @FormUrlEncoded
    @POST("/v1/profiles/employee")
    void createEmployeeProfession(@Field("profile[job_id]") String jobId, @Field("profile[place_id]") String placeId,
                                  @Field("profile[description]") String description, Callback<EmptyResponse> callback);

    /**
     * The callback types differ: this call gets the raw Response, while the employee call parses
     * an EmptyResponse.
     */
    @FormUrlEncoded
    @POST("/v1/profiles/freelance")
    void createFreelanceProfession(@Field("profile[job_id]") String jobId, @Field("profile[latitude]") Double latitude,
                                   @Field("profile[longitude]") Double longitude, @Field("profile[raw_address]") String rawAddress,
                                   @Field("profile[description]") String description, Callback<Response> callback);

    /**
     * Sends the same fields as createFreelanceProfession except the job id, which this call never
     * includes.
     */
    @FormUrlEncoded
    @PUT("/v1/profiles/{profile_id}/freelance")
    void editFreelanceProfession(@Path("profile_id") String profileId, @Field("profile[latitude]") Double latitude,
                                 @Field("profile[longitude]") Double longitude, @Field("profile[raw_address]") String rawAddress,
                                 @Field("profile[description]") String description, Callback<Response> callback);

    /**
     * Sends only the place id for an existing profile.
     */
    @FormUrlEncoded
    @PUT("/v1/profiles/{profile_id}/to_employee")
    void toEmployeeProfession(@Path("profile_id") String profileId, @Field("profile[place_id]") String placeId,
                              Callback<EmptyResponse> callback);

    /**
     * A POST with no body or fields; the profile id in the path is the whole request.
     */
    @POST("/v1/profiles/{profile_id}/leave_company")
    void leaveCompany(@Path("profile_id") String profileId, Callback<Response> callback);

    // endregion

    // region companies and departments

    @GET("/v1/jobs/search")
    void searchJobs(@Query("text") String text, Callback<JobsResponse> callback);

    /**
     * All filters except text are boxed, so a null latitude, longitude or limited is dropped. For
     * example, text "ana" with the rest null sends only ?text=ana.
     */
    @GET("/v1/users/search")
    void searchUserByText(@Query("text") String text, @Query("latitude") Double latitude, @Query("longitude") Double longitude,
                          @Query("limited") Boolean limited, Callback<UserSearchResponse> callback);

    /**
     * Takes the same query set as the user search, against the companies path.
     */
    @GET("/v1/companies/search")
    void searchCompanyByText(@Query("text") String text, @Query("latitude") Double latitude, @Query("longitude") Double longitude,
                             @Query("limited") Boolean limited, Callback<CompanySearchResponse> callback);

    /**
     * The parameter names say department, but the paths say section. A company lists its sections,
     * and getSubsections below lists a section's subsections.
     */
    @GET("/v1/companies/{company_id}/sections")
    void getDepartments(@Path("company_id") String companyId, Callback<DepartmentsResponse> callback);

    @GET("/v1/sections/{section_id}/subsections")
    void getSubsections(@Path("section_id") String departmentId, Callback<SubsectionsResponse> callback);

    @GET("/v1/companies/{company_id}")
    void getCompany(@Path("company_id") String id, Callback<CompanyResponse> callback);

    /**
     * Only the company id is sent; the answer parses into CheckCompanyOptionsResponse.
     */
    @GET("/v1/companies/{company_id}/options")
    void checkCompanyOptions(@Path("company_id") String id, Callback<CheckCompanyOptionsResponse> callback);

    /**
     * query is sent as name and dropped when null, while page is always present.
     */
    @GET("/v1/companies/{company_id}/profiles")
    void getCompanyProfiles(@Path("company_id") String companyId, @Query("name") String query, @Query("page") int page,
                            Callback<ProfilesResponse> callback);

    /**
     * Lists a company's void_rates page by page. createCompanyOpenRating posts to the same path.
     */
    @GET("/v1/companies/{company_id}/void_rates")
    void getQuadaLorForCompanyWithId(@Path("company_id") String companyId, @Query("page") int page,
                                     Callback<QuadaLorResponse> callback);

    /**
     * Names the rated person as free text instead of an id. value is always sent, while a null
     * name, comment or coordinate is dropped.
     */
    @FormUrlEncoded
    @POST("/v1/companies/{company_id}/void_rates")
    void createCompanyOpenRating(@Path("company_id") String companyId, @Field("void_rate[rated_user_name]") String ratedUserName,
                                 @Field("void_rate[comment]") String comment, @Field("void_rate[value]") int rating,
                                 @Field("void_rate[latitude]") Double latitude, @Field("void_rate[longitude]") Double longitude,
                                 Callback<CreateOpenRatingResponse> callback);

    /**
     * Same fields as the company variant, but addressed by place id and with the place name added
     * as a field.
     */
    @FormUrlEncoded
    @POST("/v1/places/{place_id}/void_rates")
    void createPlaceOpenRating(@Path("place_id") String placeId, @Field("void_rate[place_name]") String placeName,
                               @Field("void_rate[rated_user_name]") String ratedUserName, @Field("void_rate[comment]") String comment,
                               @Field("void_rate[value]") int rating, @Field("void_rate[latitude]") Double latitude,
                               @Field("void_rate[longitude]") Double longitude, Callback<CreateOpenRatingResponse> callback);

    /**
     * Addressed by the main company id; the result parses into MainCompanyResponse.
     */
    @GET("/v1/main_companies/{main_company_id}")
    void getCompaniesForMainCompany(@Path("main_company_id") String mainCompanyId, Callback<MainCompanyResponse> callback);

    /**
     * The company timeline pages by page number, and the path names no company id, only current.
     */
    @GET("/v1/main_companies/current/timeline")
    void getCompanyTimeline(@Query("page") int page, Callback<TimelineResponse> callback);

    /**
     * The global timeline pages by offset rather than page, even though both timelines parse into
     * TimelineResponse. The caller must therefore track which counter each one expects.
     */
    @GET("/v1/timeline")
    void getGlobalTimeline(@Query("offset") int offset, Callback<TimelineResponse> callback);

    @GET("/v1/sections/{section_id}")
    void getDepartmentById(@Path("section_id") String departmentId, Callback<DepartmentResponse> callback);

    /**
     * Parses straight into the DepartmentDetailOptions model, not a response wrapper.
     */
    @GET("/v1/sections/{section_id}/options")
    void getDepartmentOptionsById(@Path("section_id") String departmentId, Callback<DepartmentDetailOptions> callback);

    /**
     * The department and subsection profile lists take the same name and page parameters as
     * getCompanyProfiles.
     */
    @GET("/v1/sections/{section_id}/profiles")
    void getDepartmentProfiles(@Path("section_id") String departmentId, @Query("name") String query, @Query("page") int page,
                               Callback<ProfilesResponse> callback);

    @GET("/v1/subsections/{subsection_id}/profiles")
    void getSubsectionProfiles(@Path("subsection_id") String subsectionId, @Query("name") String query, @Query("page") int page,
                               Callback<ProfilesResponse> callback);

    // endregion

    // region regular ratings

    @GET("/v1/rates/{rate_id}")
    void getRating(@Path("rate_id") String id, Callback<RegularRatingResponse> callback);

    /**
     * A separate edit path for a rate, whose response type differs from that of getRating.
     */
    @GET("/v1/rates/{rate_id}/edit")
    void getEditRating(@Path("rate_id") String ratingId, Callback<EditRegularRatingResponse> callback);

    @FormUrlEncoded
    @PUT("/v1/rates/{rate_id}")
    void reRate(@Path("rate_id") String id, @Field("rate[comment]") String comment, @Field("rate[value]") int value,
                @Field("rate[latitude]") Double latitude, @Field("rate[longitude]") Double longitude,
                @Field("rate[private]") Boolean isPrivate, Callback<RegularRatingResponse> callback);

    /**
     * Unlike createAckResponse, a regular rating reply also carries a job id, which is dropped
     * when null.
     */
    @FormUrlEncoded
    @POST("/v1/rates/{rate_id}/responses")
    void createRegularRatingResponse(@Path("rate_id") String ratingId, @Field("response[content]") String text,
                                     @Field("response[job_id]") String jobId, Callback<Response> callback);

    /**
     * Has no fields; the report is only a POST to the rating's reports path.
     */
    @POST("/v1/rates/{rate_id}/reports")
    void reportRates(@Path("rate_id") String ratingId, Callback<Response> callback);

    /**
     * The code goes as a single form field, and the answer parses into
     * CheckRatingValidationResponse.
     */
    @FormUrlEncoded
    @POST("/v1/rates/{rate_id}/validation")
    void setRatingValidationCode(@Path("rate_id") String ratingId, @Field("code") String code,
                                 Callback<CheckRatingValidationResponse> callback);

    /**
     * The parameter is called gameId but fills the rate_id segment. The answers arrive as a
     * caller-built multipart body, as in the other answers calls.
     */
    @POST("/v1/rates/{rate_id}/answers")
    void sendRegularRatingAnsweredQuestions(@Path("rate_id") String gameId, @Body MultipartTypedOutput answers,
                                            Callback<Response> callback);

    /**
     * Liking POSTs to the likes collection, and disliking DELETEs one like by its id, so the
     * caller needs that like id. The internal, open, acknowledgement and group variants below
     * follow the same pattern.
     */
    @POST("/v1/rates/{rate_id}/likes")
    void likeRegularRating(@Path("rate_id") String ratingId, Callback<LikeRatingResponse> callback);

    @DELETE("/v1/rates/{rate_id}/likes/{like_id}")
    void dislikeRegularRating(@Path("rate_id") String ratingId, @Path("like_id") String likeId, Callback<LikeRatingResponse> callback);

    // endregion

    // region internal ratings

    @GET("/v1/internal_ratings/{internal_rating_id}")
    void getInternalRating(@Path("internal_rating_id") String internalRatingId, Callback<InternalRatingResponse> callback);

    /**
     * Sends the same fields as createInternalRating, with PUT to an existing internal rating id.
     */
    @FormUrlEncoded
    @PUT("/v1/internal_ratings/{internal_rating_id}")
    void putInternalRating(@Path("internal_rating_id") String id, @Field("internal_rating[comment]") String comment,
                           @Field("internal_rating[value]") int value, @Field("internal_rating[visibility]") int visibility,
                           @Field("internal_rating[role]") int role, Callback<CreateInternalRatingResponse> callback);

    /**
     * Also named gameId, but it fills the internal_rating_id segment.
     */
    @POST("/v1/internal_ratings/{internal_rating_id}/answers")
    void sendInternalRatingAnsweredQuestions(@Path("internal_rating_id") String gameId, @Body MultipartTypedOutput answers,
                                             Callback<Response> callback);

    @POST("/v1/internal_ratings/{internal_rating_id}/likes")
    void likeInternalRating(@Path("internal_rating_id") String ratingId, Callback<LikeRatingResponse> callback);

    @DELETE("/v1/internal_ratings/{internal_rating_id}/likes/{like_id}")
    void dislikeInternalRating(@Path("internal_rating_id") String ratingId, @Path("like_id") String likeId,
                               Callback<LikeRatingResponse> callback);

    // endregion

    // region open ratings

    @GET("/v1/void_rates/{void_rate_id}")
    void getOpenRatingById(@Path("void_rate_id") String ratingId, Callback<GetOpenRatingResponse> callback);

    /**
     * Open ratings live under void_rates, so their answers and likes use that path.
     */
    @POST("/v1/void_rates/{void_rate_id}/answers")
    void sendOpenRatingAnsweredQuestions(@Path("void_rate_id") String gameId, @Body MultipartTypedOutput answers,
                                         Callback<Response> callback);

    @POST("/v1/void_rates/{void_rate_id}/likes")
    void likeOpenRating(@Path("void_rate_id") String ratingId, Callback<LikeRatingResponse> callback);

    @DELETE("/v1/void_rates/{void_rate_id}/likes/{like_id}")
    void dislikeOpenRating(@Path("void_rate_id") String ratingId, @Path("like_id") String likeId, Callback<LikeRatingResponse> callback);

    // endregion

    // region acknowledgements

    @GET("/v1/internal_recognitions/{internal_recognition_id}")
    void getAcknowledgement(@Path("internal_recognition_id") String ackId, Callback<AcknowledgementResponse> callback);

    /**
     * isPrivate is a primitive boolean and so is always sent, unlike the boxed private flag of
     * createRating. A null reason id or comment is dropped.
     */
    @FormUrlEncoded
    @POST("/v1/internal_recognitions")
    void createAcknowledgement(@Field("internal_recognition[profile_id]") String profileId, @Field("internal_recognition[role]") int role,
                               @Field("internal_recognition[reason_id]") String reasonId,
                               @Field("internal_recognition[comment]") String comment,
                               @Field("internal_recognition[private]") boolean isPrivate, Callback<CreateAckResponse> callback);

    /**
     * Sends the acknowledgement fields again except private, which this call never includes. The
     * result parses into an entity class.
     */
    @FormUrlEncoded
    @PUT("/v1/internal_recognitions/{internal_recognition_id}")
    void editAcknowledgement(@Path("internal_recognition_id") String ratingId, @Field("internal_recognition[profile_id]") String profileId,
                             @Field("internal_recognition[role]") int role, @Field("internal_recognition[reason_id]") String reasonId,
                             @Field("internal_recognition[comment]") String comment, Callback<InternalRecognitionEntity> callback);

    /**
     * Sends no job id, unlike createRegularRatingResponse.
     */
    @FormUrlEncoded
    @POST("/v1/internal_recognitions/{internal_recognition_id}/responses")
    void createAckResponse(@Path("internal_recognition_id") String ratingId, @Field("response[content]") String text,
                           Callback<Response> callback);

    @POST("/v1/internal_recognitions/{internal_recognition_id}/answers")
    void sendAcknowledgementAnsweredQuestions(@Path("internal_recognition_id") String gameId, @Body MultipartTypedOutput answers,
                                              Callback<Response> callback);

    @POST("/v1/internal_recognitions/{internal_recognition_id}/likes")
    void likeAck(@Path("internal_recognition_id") String ackId, Callback<LikeRatingResponse> callback);

    @DELETE("/v1/internal_recognitions/{internal_recognition_id}/likes/{like_id}")
    void dislikeAck(@Path("internal_recognition_id") String ackId, @Path("like_id") String likeId, Callback<LikeRatingResponse> callback);

    /**
     * Uses a fixed configuration path and needs no id, unlike getPriteNor below.
     */
    @GET("/v1/groupal_recognitions/configuration")
    void getPriteNorConfiguration(Callback<PriteNorConfigurationEntity> callback);

    @GET("/v1/groupal_recognitions/{groupal_recognition_id}")
    void getPriteNor(@Path("groupal_recognition_id") String ackId, Callback<PriteNorResponse> callback);

    /**
     * The group acknowledgement like and dislike calls address groupal_recognitions by id.
     */
    @POST("/v1/groupal_recognitions/{groupal_recognition_id}/likes")
    void likeGroupAck(@Path("groupal_recognition_id") String ackId, Callback<LikeRatingResponse> callback);

    @DELETE("/v1/groupal_recognitions/{groupal_recognition_id}/likes/{like_id}")
    void dislikeGroupAck(@Path("groupal_recognition_id") String ackId, @Path("like_id") String likeId,
                         Callback<LikeRatingResponse> callback);

    // endregion

    // region geofences

    @GET("/v1/geofences")
    void getGeofences(@Query("latitude") double latitude, @Query("longitude") double longitude, Callback<GeofencesResponse> callback);

    /**
     * Each id in the list becomes its own geofence_ids[] field, so ids a and b send
     * geofence_ids[]=a&geofence_ids[]=b. An empty list sends only the coordinates and accuracy,
     * which are primitive doubles and therefore always present.
     */
    @FormUrlEncoded
    @POST("/v1/geofences/triggered")
    void sendTriggeredGeofences(@Field("geofence_ids[]") List<String> geofencesIds, @Field("latitude") double latitude,
                                @Field("longitude") double longitude, @Field("accuracy") double accuracy, Callback<Response> callback);

    /**
     * A PUT with no body; only the geofence id in the path identifies what is marked read.
     */
    @PUT("/v1/geofences/{geofence_id}/notification_read")
    void markGeofenceNotificationAsRead(@Path("geofence_id") String geofenceId, Callback<Response> callback);

    // endregion

    // region ideas and suggestions

    @POST("/v1/ideas")
    void createIdea(@Body MultipartTypedOutput idea, Callback<Response> callback);

    /**
     * Sends the same caller-built multipart body as createIdea, with PUT to an existing idea id.
     */
    @PUT("/v1/ideas/{idea_id}")
    void updateIdea(@Path("idea_id") String ideaId, @Body MultipartTypedOutput idea, Callback<Response> callback);

    /**
     * Also multipart, and the callback gets the raw Response.
     */
    @POST("/v1/suggestions")
    void createSuggestion(@Body MultipartTypedOutput suggestion, Callback<Response> callback);

    // endregion
}
