/*
 * Declares the app's HTTP endpoints as a Retrofit service interface, so each method only describes
 * a request: its verb, path, query keys and body. The groups cover locales and login, profiles,
 * surveys of several kinds, recognitions, trainings, rooms and ideas, user creation, consent and
 * invitations. Every method returns a Retrofit Call, so no request goes out until a caller runs it
 * with execute or enqueue. A Call can run only once, and clone gives a fresh copy for a retry.
 * Path placeholders are filled from the @Path argument with the same name, and paths without a
 * leading slash are resolved against the base URL of the Retrofit instance that created this
 * interface.
 */
package com.welmelio.guudjob.data.network

import com.welmelio.guudjob.android.restV1.entity.LocaleOptionEntity
import com.welmelio.guudjob.data.network.models.AzureSSO
import com.welmelio.guudjob.data.network.models.GroupRecognitionBody
import com.welmelio.guudjob.data.network.models.IdeaCommentForCreation
import com.welmelio.guudjob.data.network.models.InternalSurveyMultipleAnswer
import com.welmelio.guudjob.data.network.models.LoginWithEmail
import com.welmelio.guudjob.data.network.models.PerformanceSurveyMultipleAnswer
import com.welmelio.guudjob.data.network.models.PerformanceSurveySingleBlockAnswers
import com.welmelio.guudjob.data.network.models.PushSurveySingleBlockAnswers
import com.welmelio.guudjob.data.network.response.CreateIdeaVoteNetworkResponse
import com.welmelio.guudjob.data.network.response.CreateInternalSurveyAnswersResponse
import com.welmelio.guudjob.data.network.response.CreateInvitationNetworkResponse
import com.welmelio.guudjob.data.network.response.CreatePerformanceSurveyAnswersResponse
import com.welmelio.guudjob.data.network.response.CreatePerformanceSurveyBlockAnswersResponse
import com.welmelio.guudjob.data.network.response.CreatePushSurveyBlockAnswersResponse
import com.welmelio.guudjob.data.network.response.CreateUserNetworkResponse
import com.welmelio.guudjob.data.network.response.DestroyIdeaVoteNetworkResponse
import com.welmelio.guudjob.data.network.response.GetAccountConfigurationNetworkResponse
import com.welmelio.guudjob.data.network.response.GetAvailablePushSurveysNetworkResponse
import com.welmelio.guudjob.data.network.response.GetBlockQuestionNetworkResponse
import com.welmelio.guudjob.data.network.response.GetEditProfileConfigurationNetworkResponse
import com.welmelio.guudjob.data.network.response.GetIdeaNetworkResponse
import com.welmelio.guudjob.data.network.response.GetIdeasConfigurationNetworkResponse
import com.welmelio.guudjob.data.network.response.GetInternalRecognitionsNetworkResponse
import com.welmelio.guudjob.data.network.response.GetInternalSurveysNetworkResponse
import com.welmelio.guudjob.data.network.response.GetMainCompanyProfilesNetworkResponse
import com.welmelio.guudjob.data.network.response.GetMainSuggestionCategoriesNetworkResponse
import com.welmelio.guudjob.data.network.response.GetNewSuggestionConfigurationNetworkResponse
import com.welmelio.guudjob.data.network.response.GetPerformancePendingSurveyItemsNetworkResponse
import com.welmelio.guudjob.data.network.response.GetPerformanceSurveyDraftAnswersNetworkResponse
import com.welmelio.guudjob.data.network.response.GetPerformanceSurveyEmployeesToEvaluateNetworkResponse
import com.welmelio.guudjob.data.network.response.GetPerformanceSurveyItemsNetworkResponse
import com.welmelio.guudjob.data.network.response.GetPerformanceSurveyPeriodsNetworkResponse
import com.welmelio.guudjob.data.network.response.GetPerformanceSurveysNetworkResponse
import com.welmelio.guudjob.data.network.response.GetProfileSingleInfoNetworkResponse
import com.welmelio.guudjob.data.network.response.GetRatesNetworkResponse
import com.welmelio.guudjob.data.network.response.GetRoomIdeasNetworkResponse
import com.welmelio.guudjob.data.network.response.GetRoomsNetworkResponse
import com.welmelio.guudjob.data.network.response.GetSearchConfigurationNetworkResponse
import com.welmelio.guudjob.data.network.response.GetSurveyBlockNetworkResponse
import com.welmelio.guudjob.data.network.response.GetTrainingNetworkResponse
import com.welmelio.guudjob.data.network.response.GetTrainingsNetworkResponse
import com.welmelio.guudjob.data.network.response.GetUserIdNetworkResponse
import com.welmelio.guudjob.data.network.response.GetUserProfilesNetworkResponse
import com.welmelio.guudjob.data.network.response.IdeaCommentNetworkResponse
import com.welmelio.guudjob.data.network.response.IdeaCommentsNetworkResponse
import com.welmelio.guudjob.data.network.response.LoginNetworkResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit.create builds the implementation from these annotations. Each method's parameter names
 * in the annotations must match the placeholders in its path exactly, or Retrofit throws when the
 * method is first called.
 */
interface API {

    //region Initialize App
    @GET("v1/available_locales")
    fun getAvailableLocales(): Call<List<LocaleOptionEntity>>

    //endregion
    @POST("v2/login_with_social")
    fun login(@Query("social_account[email]") email: String?,
              @Query("social_account[provider]") socialProvider: String?,
              @Query("social_account[social_id]") socialId: String?): Call<LoginNetworkResponse>

    /**
     * Overloads the social login above, and Kotlin picks the overload by argument types: three
     * nullable strings go to v2 as query keys, while a single LoginWithEmail goes to v3 as a
     * converted request body. Both return the same LoginNetworkResponse, so callers can handle
     * either result the same way.
     */
    @POST("v3/login_with_email")
    fun login(@Body loginWithEmail: LoginWithEmail): Call<LoginNetworkResponse>


    /**
     * The profileId is inserted into the path URL-encoded, so a slash inside an id becomes an
     * encoded character instead of a new path segment.
     */
    @GET("v2/profiles/{profileId}/edit")
    fun getEditProfileConfiguration(@Path("profileId") profileId: String): Call<GetEditProfileConfigurationNetworkResponse>

    //region profile

    @GET("v1/users/me/account_configuration")
    fun getAccountConfiguration(): Call<GetAccountConfigurationNetworkResponse>

    /**
     * Retrofit omits a query parameter whose value is null, so a null description sends no
     * "profile[description]" key at all rather than an empty one. The same holds for jobId.
     */
    @PUT("v2/profiles/{profileId}")
    fun editProfile(@Path("profileId") profileId: String,
                    @Query("profile[description]") description: String?, @Query("profile[job_id]") jobId: String?): Call<Unit>

    /**
     * The placeholder here is named profile_id while the Kotlin parameter is profileId; only the
     * annotation value has to match the path.
     */
    @GET("v2/profiles/{profile_id}/profile_single_info")
    fun getProfileSingleInfo(@Path("profile_id") profileId: String): Call<GetProfileSingleInfoNetworkResponse>


    /**
     * Fetches every internal service survey for one profile in a single response, since this call
     * takes no page parameter.
     */
    @GET("v1/profiles/{profileId}/get_all_internal_service_surveys")
    fun getInternalSurveys(@Path("profileId") profileId: String): Call<GetInternalSurveysNetworkResponse>

    /**
     * Same shape as getInternalSurveys but on the v2 path for performance surveys, again keyed by
     * profile id and not paged.
     */
    @GET("v2/profiles/{profileId}/get_all_performance_surveys")
    fun getPerformanceSurveys(@Path("profileId") profileId: String): Call<GetPerformanceSurveysNetworkResponse>

    /**
     * Takes a user id, not a profile id. getUserId below maps a profile id to the user_id kind of
     * value this path expects.
     */
    @GET("v3/users/{user_id}/profiles")
    fun getUserProfiles(@Path("user_id") userId: String): Call<GetUserProfilesNetworkResponse>


    //endregion

    @POST("v1/internal_service_surveys/{survey_id}/internal_service_answers/create_multiple")
    fun createInternalSurveyAnswers(@Path("survey_id") surveyId: String,
                                    @Body internalSurveyMultipleAnswer: InternalSurveyMultipleAnswer): Call<CreateInternalSurveyAnswersResponse>

    /**
     * Takes no arguments, so the server decides which push surveys are available to the current
     * caller.
     */
    @GET("v3/push_surveys/availables")
    fun getAvailablePushSurveys(): Call<GetAvailablePushSurveysNetworkResponse>

    /**
     * Posts the answers of a single block, addressed by block id alone. The survey id is not part
     * of this request.
     */
    @POST("v1/blocks/{block_id}/push_answers")
    fun createPushSurveyBlockAnswers(@Path("block_id") blockId: String,
                                     @Body performanceSurveyMultipleAnswer: PushSurveySingleBlockAnswers): Call<CreatePushSurveyBlockAnswersResponse>

    /**
     * getSurveyBlockV1 below hits the v1 path with the same two ids and returns the same response
     * type. A caller can switch API version without changing how the result is parsed.
     */
    @GET("v3/surveys/{survey_id}/blocks/{block_id}")
    fun getSurveyBlock(@Path("survey_id") surveyId: String,
                       @Path("block_id") blockId: String): Call<GetSurveyBlockNetworkResponse>

    /**
     * Identical signature to getSurveyBlock, differing only in the path version.
     */
    @GET("v1/surveys/{survey_id}/blocks/{block_id}")
    fun getSurveyBlockV1(@Path("survey_id") surveyId: String,
                         @Path("block_id") blockId: String): Call<GetSurveyBlockNetworkResponse>


    //region internal recognition
    @GET("v2/main_companies/current/timeline_recognitions")
    fun getInternalRecognitions(@Query("page") page: Int): Call<GetInternalRecognitionsNetworkResponse>

    /**
     * Creates a group recognition from a converted body. The Unit response means callers get only
     * success or failure, not a created object.
     */
    @POST("v1/groupal_recognitions")
    fun createGroupRecognition(@Body groupRecognition: GroupRecognitionBody): Call<Unit>

    /**
     * Sent with PATCH to the recognition's own path. The same GroupRecognitionBody type serves
     * both create and edit.
     */
    @PATCH("v1/groupal_recognitions/{id}")
    fun editGroupRecognition(@Path("id") acknowledgementId: String,
                             @Body groupRecognition: GroupRecognitionBody): Call<Unit>

    /**
     * Resolves a profile id to the user id needed by user-scoped paths such as getUserProfiles and
     * reportUser.
     */
    @GET("v1/profiles/{profile_id}/get_user_id")
    fun getUserId(@Path("profile_id") profileId: String): Call<GetUserIdNetworkResponse>

    /**
     * The name is a required, non-null query value, so every search sends a name key even when the
     * text is empty.
     */
    @GET("v1/main_companies/current/search_profiles")
    fun getMainCompanyProfiles(@Query("name") query: String): Call<GetMainCompanyProfilesNetworkResponse>
    //endregion

    //region performance
    @GET("v1/performance_surveys/survey_responses_as_manager")
    fun getPerformanceSurveyResponsesAsManager(@Query("page") page: Int, @Query("name") name: String?): Call<GetPerformanceSurveyItemsNetworkResponse>

    /**
     * As with the other paged lists in this group, page is converted to text for the query. A null
     * name leaves the filter out, so the full page is returned.
     */
    @GET("v2/performance_surveys/sent_survey_responses")
    fun getPerformanceSurveySentResponses(@Query("page") page: Int, @Query("name") name: String?): Call<GetPerformanceSurveyItemsNetworkResponse>

    /**
     * Shares GetPerformanceSurveyItemsNetworkResponse with the manager and sent lists. This lets
     * one parser handle all three listings.
     */
    @GET("v1/performance_surveys/received_survey_responses")
    fun getPerformanceSurveyReceivedResponses(@Query("page") page: Int, @Query("name") name: String?): Call<GetPerformanceSurveyItemsNetworkResponse>

    /**
     * Unlike its three siblings, this list of available surveys returns the pending-items response
     * type.
     */
    @GET("v1/performance_surveys/availables")
    fun getPerformanceSurveyPendingResponses(@Query("page") page: Int, @Query("name") name: String?): Call<GetPerformancePendingSurveyItemsNetworkResponse>

    /**
     * userId and page are always sent. employeeName is optional and narrows the list only when
     * non-null.
     */
    @GET("v1/performance_surveys/{performance_survey_id}/employees_to_evaluate")
    fun getPerformanceSurveyEmployeestoEvaluate(@Path("performance_survey_id") performanceSurveyId: String,
                                                @Query("user_id") userId: String,
                                                @Query("name") employeeName: String?,
                                                @Query("page") page: Int): Call<GetPerformanceSurveyEmployeesToEvaluateNetworkResponse>

    //region Performance Survey

    @GET("v1/performance_surveys/{surveyId}/survey_periods")
    fun getPerformanceSurveyPeriods(@Path("surveyId") surveyId: String, @Query("profile_id") profileId: String): Call<GetPerformanceSurveyPeriodsNetworkResponse>

    /**
     * periodId is nullable, so a block can be requested without any survey period. profileId is
     * always required.
     */
    @GET("v2/performance_surveys/{survey_id}/blocks/{block_id}")
    fun getPerformanceSurveyBlock(@Path("survey_id") surveyId: String,
                                  @Path("block_id") blockId: String,
                                  @Query("survey_period_id") periodId: String?,
                                  @Query("profile_id") profileId: String): Call<GetSurveyBlockNetworkResponse>

    /**
     * Every argument is non-null here, so a draft can only be read for a known period and profile.
     */
    @GET("v1/performance_surveys/{surveyId}/survey_responses/{surveyResponseDraftId}/draft")
    fun getPerformanceSurveyDraftAnswers(@Path("surveyId") surveyId: String,
                                         @Path("surveyResponseDraftId") surveyResponseDraftId: String,
                                         @Query("survey_period_id") periodId: String,
                                         @Query("profile_id") profileId: String):
            Call<GetPerformanceSurveyDraftAnswersNetworkResponse>

    /**
     * Posts one block's answers. The profile, survey and period travel as required query keys,
     * while the answers go in the body.
     */
    @POST("v1/blocks/{block_id}/performance_answers")
    fun createPerformanceSurveyBlockAnswers(@Path("block_id") blockId: String,
                                            @Query("profile_id") profileId: String,
                                            @Query("survey_id") surveyId: String,
                                            @Query("survey_period_id") surveyPeriodId: String,
                                            @Body performanceSurveySingleBlockAnswers: PerformanceSurveySingleBlockAnswers):
            Call<CreatePerformanceSurveyBlockAnswersResponse>

    /**
     * saveAsDraftPerformanceSurveyAnswers and createPerformanceSurveyAnswers below share the path
     * prefix, query key, body type and response type. They differ only in the final segment,
     * save_as_draft versus create_multiple, so one built PerformanceSurveyMultipleAnswer can be
     * sent to either.
     */
    @POST("v3/performance_surveys/{performance_survey_id}/performance_answers/save_as_draft")
    fun saveAsDraftPerformanceSurveyAnswers(@Path("performance_survey_id") surveyId: String,
                                            @Query("survey_period_id") surveyPeriodId: String,
                                            @Body performanceSurveyMultipleAnswer: PerformanceSurveyMultipleAnswer):
            Call<CreatePerformanceSurveyAnswersResponse>

    /**
     * Submits the answers through create_multiple, the counterpart of the draft save above.
     */
    @POST("v3/performance_surveys/{performance_survey_id}/performance_answers/create_multiple")
    fun createPerformanceSurveyAnswers(@Path("performance_survey_id") surveyId: String,
                                       @Query("survey_period_id") surveyPeriodId: String,
                                       @Body performanceSurveyMultipleAnswer: PerformanceSurveyMultipleAnswer):
            Call<CreatePerformanceSurveyAnswersResponse>

    //endregion

    //endregion

    //region Training
    @GET("v1/trainings")
    fun getTrainings(@Query("type") traingingType: Int, @Query("page") page: Int): Call<GetTrainingsNetworkResponse>

    /**
     * Fetches one training by id. getTrainings above lists them by numeric type and page.
     */
    @GET("v1/trainings/{training_id}")
    fun getTraining(@Path("training_id") trainingID: String): Call<GetTrainingNetworkResponse>

    /**
     * A POST with no body whose only effect is server-side. The Unit result carries no data.
     */
    @POST("v1/trainings/{training_id}/mark_as_viewed")
    fun markTrainingAsViewed(@Path("training_id") trainingId: String): Call<Unit>

    /**
     * surveyId fills the path and surveyId2 fills the "survey_id" query key. The two are separate
     * arguments, so callers must pass a value for each.
     */
    @POST("v1/training_surveys/{survey_id}/generic_answers/create_multiple")
    fun createTrainingSurveyAnswers(@Path("survey_id") surveyId: String, @Query("survey_id") surveyId2: String,
                                    @Body performanceSurveyMultipleAnswer: PerformanceSurveyMultipleAnswer):
            Call<CreatePerformanceSurveyAnswersResponse>

    //endregion

    //region Search

    @GET("v1/search/get_config")
    fun getSearchConfiguration(): Call<GetSearchConfigurationNetworkResponse>
    //endregion

    //region Performance
    @GET("v1/survey_responses/{survey_response_id}/performance_result")
    fun performanceSurveyResponses(@Path("survey_response_id") surveyResponseId: String): Call<CreatePerformanceSurveyAnswersResponse>

    //endregion

    //region Activities/Rooms
    @GET("v3/rooms")
    fun getRooms(): Call<GetRoomsNetworkResponse>

    /**
     * Pages through the default room's ideas. getRoomIdeas below does the same for an explicit
     * room and returns the same type.
     */
    @GET("v1/rooms/default")
    fun getDefaultRoomIdeas(@Query("page") page: Int): Call<GetRoomIdeasNetworkResponse>

    /**
     * Takes the room id from a room returned by getRooms, plus a page number.
     */
    @GET("v1/rooms/{room_id}/ideas")
    fun getRoomIdeas(@Path("room_id") roomId: String, @Query("page") page: Int): Call<GetRoomIdeasNetworkResponse>

    /**
     * Takes no arguments and returns the ideas configuration for the current user.
     */
    @GET("v1/ideas/configuration")
    fun getIdeasConfiguration(): Call<GetIdeasConfigurationNetworkResponse>

    /**
     * Paged like the idea lists. The page number is the only input.
     */
    @GET("v1/rates")
    fun getRates(@Query("page") page: Int): Call<GetRatesNetworkResponse>

    /**
     * Reports an idea by id and returns no body.
     */
    @POST("v1/ideas/{idea_id}/report")
    fun reportIdea(@Path("idea_id") ideaId: String): Call<Unit>

    /**
     * Uses the v2 user path, so it needs a user id, not a profile id.
     */
    @POST("v2/users/{user_id}/report")
    fun reportUser(@Path("user_id") userId: String): Call<Unit>

    /**
     * Needs both the idea id and the comment id, because the comment path is nested under its
     * idea.
     */
    @POST("v1/ideas/{idea_id}/idea_comments/{idea_comment_id}/report")
    fun reportIdeaComment(@Path("idea_id") ideaId: String, @Path("idea_comment_id") ideaCommentId: String): Call<Unit>

    /**
     * Deletes an idea with HTTP DELETE. The Unit result carries no data.
     */
    @DELETE("v1/ideas/{idea_id}")
    fun destroyIdea(@Path("idea_id") ideaID: String): Call<Unit>

    /**
     * Fetches a single idea from the v2 path.
     */
    @GET("v2/ideas/{idea_id}")
    fun getIdea(@Path("idea_id") ideaID: String): Call<GetIdeaNetworkResponse>

    /**
     * Marks an idea as read and returns no body.
     */
    @POST("v1/ideas/{idea_id}/mark_as_read")
    fun markIdeaAsRead(@Path("idea_id") ideaID: String): Call<Unit>

    /**
     * Comments are paged per idea, and the page number goes in the query.
     */
    @GET("v1/ideas/{idea_id}/idea_comments")
    fun getIdeaComments(@Path("idea_id") ideaID: String, @Query("page") page: Int): Call<IdeaCommentsNetworkResponse>

    /**
     * The vote value is an Int sent as the "idea_vote[value]" query key. The server decides which
     * values it accepts.
     */
    @POST("v1/ideas/{idea_id}/idea_votes")
    fun createIdeaVote(@Path("idea_id") ideaID: String, @Query("idea_vote[value]") value: Int): Call<CreateIdeaVoteNetworkResponse>

    /**
     * Removing a vote uses POST to a remove_vote path, not DELETE. Unlike destroyIdea, it returns
     * a response object.
     */
    @POST("v1/ideas/{idea_id}/remove_vote")
    fun destroyIdeaVote(@Path("idea_id") ideaID: String): Call<DestroyIdeaVoteNetworkResponse>

    /**
     * The comment goes in a converted body, and the created comment comes back as
     * IdeaCommentNetworkResponse.
     */
    @POST("v1/ideas/{idea_id}/idea_comments")
    fun createIdeaComment(@Path("idea_id") ideaID: String, @Body comment: IdeaCommentForCreation): Call<IdeaCommentNetworkResponse>

    /**
     * Deletes with HTTP DELETE, addressing the comment through both its idea id and its own id.
     */
    @DELETE("v1/ideas/{idea_id}/idea_comments/{comment_id}")
    fun destroyIdeaComment(@Path("idea_id") ideaID: String, @Path("comment_id") commentId: String): Call<Unit>

    //endregion

    @POST("v2/users/create_with_social")
    fun createUser(@Query("user[name]") name: String?,
                   @Query("user[surname]") surname: String?,
                   @Query("user[email]") email: String?,
                   @Query("user[os]") os: Int,
                   @Query("user[locale]") locale: String,
                   @Query("user[country]") country: String,
                   @Query("social_account[provider]") provider: String?,
                   @Query("social_account[social_id]") socialId: String?,
                   @Query("social_account[avatar_url]") pictureUrl: String?): Call<CreateUserNetworkResponse>

    @FormUrlEncoded
    @POST("v2/users/create_with_email")
    fun createUser(@Query("user[name]") name: String,
                   @Query("user[surname]") surname: String,
                   @Query("user[email]") email: String,
                   @Field("user[password]") password: String,
                   @Query("user[os]") os: Int,
                   @Query("user[locale]") locale: String,
                   @Query("user[country]") country: String): Call<CreateUserNetworkResponse>

    /**
     * Takes no arguments and returns the configuration used when creating a suggestion.
     */
    @GET("v1/suggestions/configuration")
    fun getNewSuggestionConfiguration(): Call<GetNewSuggestionConfigurationNetworkResponse>

    /**
     * Takes no arguments and returns the main suggestion categories.
     */
    @GET("v1/main_suggestion_categories")
    fun getMainSuggestionCategories(): Call<GetMainSuggestionCategoriesNetworkResponse>

    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path
     * segment of the base URL. acceptedAt is sent as given, so the caller must format it.
     */
    @POST("/api/v1/users/me/accepted_rgpd")
    fun acceptGDPR(@Query("rgpd_accepted_at") acceptedAt: String): Call<Unit>

    /**
     * Also uses a path that starts from the host root, so it ignores the base URL's path. It has
     * no parameters and no result body.
     */
    @POST("/api/v1/users/me/accept_terms_conditions_no_premium")
    fun acceptTermsAndConditions(): Call<Unit>

    //region Internal Survey (Feedback)
    @POST("v1/review_surveys/{survey_id}/interaction_answers/create_multiple")
    fun createRegularRatingSurveyAnswers(@Path("survey_id") surveyId: String, @Query("rate_id") rateId: String,
                                         @Body internalSurveyMultipleAnswer: InternalSurveyMultipleAnswer)
            : Call<CreateInternalSurveyAnswersResponse>

    /**
     * Same body and response types as createRegularRatingSurveyAnswers, but the extra query key is
     * the internal recognition id instead of a rate id.
     */
    @POST("v1/recognition_surveys/{survey_id}/interaction_answers/create_multiple")
    fun createInternalRecognitionSurveyAnswers(@Path("survey_id") surveyId: String,
                                               @Query("internal_recognition_id") internalRecognitionId: String,
                                               @Body internalSurveyMultipleAnswer: InternalSurveyMultipleAnswer):
            Call<CreateInternalSurveyAnswersResponse>
    //endregion

    @POST("v1/sso/login_with_saml")
    fun loginByAzureEmail(@Query("user[email]") email: String,
                          @Query("main_company_code") mainCompanyCode: String): Call<LoginNetworkResponse>

    /**
     * Both SAML logins return LoginNetworkResponse. This v2 variant sends an AzureSSO body, while
     * v1 sends email and company code as required query keys.
     */
    @POST("v2/sso/login_with_saml")
    fun loginByAzureToken(@Body azureSSO: AzureSSO): Call<LoginNetworkResponse>

    //region add_invitation
    @POST("v1/invitations")
    fun createInvitation(@Query("invitation[comment]") comment: String, @Query("invitation[value]") value: Int,
                         @Query("invitation[social_id]") socialId: String, @Query("invitation[social_provider]") provider: String): Call<CreateInvitationNetworkResponse>
    //endregion

    @POST("v1/profiles/{profileId}/leave_company")
    fun leaveCompany(@Path("profileId") profileId: String): Call<Unit>

    /**
     * Looks up an extra question by question id and option id, returning the same block-question
     * type for each option.
     */
    @GET("v1/questions/{question_id}/question_options/{option_id}")
    fun getAdditionalQuestion (@Path("question_id") questionId: String,
                               @Path("option_id") optionId: String): Call<GetBlockQuestionNetworkResponse>


    /**
     * Blocks a user by user id. The request has no body and no result data.
     */
    @POST("v1/users/{user_id}/block")
    fun blockUser(@Path("user_id") userId: String): Call<Unit>

}
