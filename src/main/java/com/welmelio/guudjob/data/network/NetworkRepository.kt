/*
 * Implements DataSource on top of a Retrofit client built from the API interface, so that each
 * repository call becomes one asynchronous HTTP request. Most methods follow one pattern. They
 * create a MutableLiveData<Resource> and set it to LoadingState. They then enqueue the call with a
 * ResultObserver, which holds that same LiveData and a ResponseParser that wraps a method-specific
 * mapper. The other methods take a typed callback from the caller and wrap it in a callback
 * adapter, so no LiveData is involved. The api client, the backend code and the locale values are
 * created lazily on first use and then shared by every call made on the same instance.
 */
package com.welmelio.guudjob.data.network

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.guudjob.aconnect.R
import com.welmelio.guudjob.Guudjob
import com.welmelio.guudjob.android.models.BlockQuestionResponse
import com.welmelio.guudjob.android.models.BlockQuestionResponseSerializer
import com.welmelio.guudjob.data.network.models.AzureSSO
import com.welmelio.guudjob.data.network.models.GroupRecognitionBody
import com.welmelio.guudjob.data.network.models.GroupRecognitionCreate
import com.welmelio.guudjob.data.network.models.IdeaCommentForCreation
import com.welmelio.guudjob.data.network.models.InternalSurveyBlockAnswers
import com.welmelio.guudjob.data.network.models.InternalSurveyMultipleAnswer
import com.welmelio.guudjob.data.network.models.LoginWithEmail
import com.welmelio.guudjob.data.network.models.PerformanceSurveyBlockAnswers
import com.welmelio.guudjob.data.network.models.PerformanceSurveyMultipleAnswer
import com.welmelio.guudjob.data.network.models.PerformanceSurveySingleBlockAnswers
import com.welmelio.guudjob.data.network.models.PushSurveySingleBlockAnswers
import com.welmelio.guudjob.data.network.response.CreateIdeaVoteCallback
import com.welmelio.guudjob.data.network.response.CreateUserNetworkResponse
import com.welmelio.guudjob.data.network.response.DestroyIdeaCommentCallback
import com.welmelio.guudjob.data.network.response.DestroyIdeaVoteCallback
import com.welmelio.guudjob.data.network.response.GetAvailablePushSurveysCallback
import com.welmelio.guudjob.data.network.response.GetEmployeesToEvaluateCallback
import com.welmelio.guudjob.data.network.response.GetIdeaCommentsCallback
import com.welmelio.guudjob.data.network.response.GetInternalRecognitionsCallback
import com.welmelio.guudjob.data.network.response.GetMainCompanyProfilesCallback
import com.welmelio.guudjob.data.network.response.GetMainSuggestionCategoriesCallback
import com.welmelio.guudjob.data.network.response.GetNewSuggestionConfigurationCallback
import com.welmelio.guudjob.data.network.response.GetPendingPerformanceSurveyResponsesCallback
import com.welmelio.guudjob.data.network.response.GetPerformanceSurveyResponsesCallback
import com.welmelio.guudjob.data.network.response.GetRatesCallback
import com.welmelio.guudjob.data.network.response.GetRoomIdeasCallback
import com.welmelio.guudjob.data.network.response.GetRoomsCallback
import com.welmelio.guudjob.data.network.response.GetTrainingsCallback
import com.welmelio.guudjob.data.network.response.LoginNetworkResponse

import app.data.repository.DataSource
import app.data.repository.LoadingState
import app.data.repository.Resource

import app.mapper.AccountConfigurationMapper
import app.mapper.BlockQuestionMapper
import app.mapper.CreateUserMapper
import app.mapper.EditProfileConfigurationMapper
import app.mapper.IdeaCommentsMapper
import app.mapper.IdeaMapper2
import app.mapper.IdeaVoteMapper
import app.mapper.IdeasConfigurationMapper
import app.mapper.InvitationMapper
import app.mapper.LocaleOptionMapper
import app.mapper.LoginResponseMapper
import app.mapper.RatingsMapper
import app.mapper.RecognitionObjectsPaginatedMapper
import app.mapper.RoomIdeasMapper
import app.mapper.SearchConfigurationMapper
import app.mapper.SurveyAnswersMapper
import app.mapper.SurveyBlockMapper
import app.mapper.SurveyPeriodsMapper
import app.mapper.SurveysMapper
import app.mapper.SurveysMapper2
import app.mapper.TrainingMapper
import app.mapper.TrainingsPaginatedMapper
import app.mapper.ProfileResponseMapper

import callback.ResponseParser
import callback.ResultObserver
import json.ApiJsonAdapters

import com.welmelio.guudjob.data.repository.response.CreateUserResponse
import app.response.LoginResponse

import app.session.SessionManager

import app.support.AzureSsoConfig
import app.support.DateFormatter
import app.support.PackageAppIds

import java.util.Date

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Both constructor parameters default to application-wide instances, so a no-argument constructor
 * call works. context provides the base URL and the backend code resources. Every method that
 * starts with LoadingState calls LiveData.setValue, which LiveData allows only on the main thread,
 * so those methods must be called from the main thread.
 */
class NetworkRepository(
    val context: Context = Guudjob.getInstance(),
    private val session: SessionManager = SessionManager.getInstance(),
) : DataSource {

    /**
     * Built on the first call that touches api; Kotlin's lazy is synchronized by default, so
     * concurrent first calls still build a single client. Retrofit throws from baseUrl if the
     * api_url string is not an absolute HTTP(S) URL or if its path does not end in a slash, and
     * that error would appear on the first repository call. The naming policy maps Kotlin field
     * names to snake case, so a field named surveyPeriodId is read and written as
     * survey_period_id. BlockQuestionResponse gets its own registered serializer.
     */
    private val api: API by lazy {
        val builder =
            Retrofit
                .Builder()
                .baseUrl(context.getString(R.string.api_url))
                .addConverterFactory(
                    GsonConverterFactory.create(
                        GsonBuilder()
                            .registerTypeAdapterFactory(ApiJsonAdapters.create())
                            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                            .registerTypeAdapter(
                                BlockQuestionResponse::class.java,
                                BlockQuestionResponseSerializer(),
                            )
                            .create(),
                    ),
                )
        // Must run before build(): once build() has been called, the client can no longer be
        // attached, and Retrofit would fall back to a default OkHttpClient without the
        // interceptor.
        applyClient(builder)
        builder.build().create(API::class.java)
    }

    /**
     * Read from an integer resource once and then reused. It is sent by both createUser overloads,
     * in the social sign-up and in registerWithEmail.
     */
    private val backendCode: Int by lazy {
        context.resources.getInteger(R.integer.android_backend_code)
    }
    /**
     * ISO language code of the device's default locale at first use, for example "es" for Spanish.
     * Because it is cached, a later change of the device locale is not seen by this instance.
     */
    private val locale: String by lazy {
        java.util.Locale.getDefault().language
    }
    /**
     * Country code of the default locale at first use, for example "ES" for a Spain locale. It is
     * cached on first read in the same way as locale.
     */
    private val country: String by lazy {
        java.util.Locale.getDefault().country
    }

    /**
     * Zone id of the default time zone at first use, such as "Europe/Madrid". It is cached like
     * the locale values.
     */
    private val timeZone: String by lazy {
        java.util.TimeZone.getDefault().id
    }

    /**
     * Gives Retrofit an OkHttpClient whose only added interceptor is
     * AuthorizationTokenInterceptor, so every request made through api passes through it. A new
     * client is built each time this runs, but because only the lazy api calls it, that happens
     * once per repository instance.
     */
    private fun applyClient(builder: Retrofit.Builder) {
        val interceptor = AuthorizationTokenInterceptor()
        val client = OkHttpClient.Builder().addInterceptor(interceptor).build()
        builder.client(client)
    }

    /**
     * Shared by signUpWithSocial and registerWithEmail, so both sign-up paths map a
     * CreateUserNetworkResponse to a CreateUserResponse in the same way. A new mapper, parser and
     * observer are built for each call and bound to that call's LiveData, so concurrent sign-ups
     * never share an observer.
     */
    private fun createUserCallback(result: MutableLiveData<Resource>): ResultObserver<CreateUserNetworkResponse, CreateUserResponse> {
        val mapper = CreateUserMapper()
        val response =
            ResponseParser<CreateUserNetworkResponse, CreateUserResponse>(CreateUserMapperFunction(mapper))

        return ResultObserver<CreateUserNetworkResponse, CreateUserResponse>(
            result,
            response,
        )
    }

    /**
     * Shared by loginWithSocial, loginWithToken, requestPasswordReset and loginWithEmail. All four
     * therefore turn a LoginNetworkResponse into a LoginResponse through the same
     * LoginResponseMapper wrapping, each with its own observer bound to its own LiveData.
     */
    private fun loginCallback(result: MutableLiveData<Resource>): ResultObserver<LoginNetworkResponse, LoginResponse> {
        val mapper = LoginResponseMapper()
        return ResultObserver<LoginNetworkResponse, LoginResponse>(
            result,
            ResponseParser<LoginNetworkResponse, LoginResponse>(
                LoginNetworkResponseMapper(
                    mapper,
                ),
            ),
        )
    }

    /**
     * Common body of registerWithGoogle and registerWithFacebook, which differ only in the
     * provider literal they pass. The name, email and picture values come from the social account.
     * The cached backendCode, locale and country values are placed between email and provider to
     * match the parameter order of the social createUser overload.
     */
    private fun signUpWithSocial(
        socialFirstName: String?,
        socialLastName: String?,
        socialEmail: String?,
        socialProvider: String?,
        socialId: String?,
        socialProfileImage: String?,
    ): LiveData<Resource> {
        val result = MutableLiveData<Resource>()
        // Set before enqueue, so the returned LiveData already holds LoadingState when the caller
        // gets it. The network outcome arrives later through the observer and replaces it.
        result.setValue(LoadingState())
        api.createUser(
            socialFirstName,
            socialLastName,
            socialEmail,
            backendCode,
            locale,
            country,
            socialProvider,
            socialId,
            socialProfileImage,
        ).enqueue(createUserCallback(result))
        return result
    }

    /**
     * Only the email, the provider literal and the provider's user id are sent. Unlike sign-up, no
     * backend code or locale goes with a social login.
     */
    private fun loginWithSocial(
        socialEmail: String?,
        socialProvider: String?,
        socialId: String?,
    ): LiveData<Resource> {
        val result = MutableLiveData<Resource>()
        result.setValue(LoadingState())
        api.login(socialEmail, socialProvider, socialId).enqueue(loginCallback(result))
        return result
    }

    /**
     * Callback style: no LiveData is created here. The caller's callback is wrapped in
     * GetEmployeesToEvaluateRetrofitCallback, which receives the response. periodId may be null
     * and is passed on unchanged, together with the page number.
     */
    override fun getEmployeesToEvaluate(
        performanceSurveyId: String,
        userId: String,
        periodId: String?,
        page: Int,
        callback: GetEmployeesToEvaluateCallback,
    ) {
        api.getPerformanceSurveyEmployeestoEvaluate(
            performanceSurveyId,
            userId,
            periodId,
            page,
        ).enqueue(
            GetEmployeesToEvaluateRetrofitCallback(callback),
        )
    }

    /**
     * Routes through loginWithSocial with the provider literal "facebook"; registerWithFacebook
     * sends the same literal at sign-up.
     */
    override fun loginWithFacebook(
        email: String,
        facebookId: String,
    ): LiveData<Resource> {
        return loginWithSocial(email, "facebook", facebookId)
    }

    /**
     * Pending responses use PendingPerformanceSurveyResponsesRetrofitCallback. The sent, received
     * and manager lists below take the same callback type but each wraps it in its own adapter
     * class.
     */
    override fun getPendingPerformanceSurveyResponses(
        page: Int,
        searchTerm: String?,
        callback: GetPendingPerformanceSurveyResponsesCallback,
    ) {
        api.getPerformanceSurveyPendingResponses(page, searchTerm).enqueue(
            PendingPerformanceSurveyResponsesRetrofitCallback(
                callback,
            ),
        )
    }

    /**
     * Callback style with no parameters. The adapter alone turns the response into calls on the
     * caller's callback.
     */
    override fun getAvailablePushSurveys2(callback: GetAvailablePushSurveysCallback) {
        api.getAvailablePushSurveys().enqueue(PushSurveysCallbackAdapter(callback))
    }

    /**
     * Sends the answers of a single performance-survey block. The four ids are passed in the same
     * order as this method's parameters, and the answer list is wrapped in
     * PerformanceSurveySingleBlockAnswers to form the request body.
     */
    override fun submitSurveyBlock(
        blockId: String,
        profileId: String,
        surveyId: String,
        surveyPeriodId: String,
        blockAnswers: List<BlockQuestionResponse>,
    ): LiveData<Resource> {
        val result = MutableLiveData<Resource>()
        result.setValue(LoadingState())
        val mapper = CreatePerformanceSurveyBlockAnswersIdentity
        val response = ResponseParser(mapper)
        val observer = ResultObserver(result, response)
        val wrappedAnswers = PerformanceSurveySingleBlockAnswers(blockAnswers)
        api.createPerformanceSurveyBlockAnswers(
            blockId,
            profileId,
            surveyId,
            surveyPeriodId,
            wrappedAnswers,
        ).enqueue(observer)
        return result
    }

    /**
     * A new IdeaVoteMapper is created for each call and handed to the adapter together with the
     * caller's callback; createIdeaVote2 uses the same mapper type.
     */
    override fun destroyIdeaVote2(
        ideaId: String,
        callback: DestroyIdeaVoteCallback,
    ) {
        val mapper = IdeaVoteMapper()

        api.destroyIdeaVote(ideaId).enqueue(DestroyIdeaVoteCallbackAdapter(mapper, callback))
    }

    /**
     * The flag chooses between two endpoints that take the same arguments:
     * createInternalRecognitionSurveyAnswers when true and createRegularRatingSurveyAnswers when
     * false. Both receive the same body and observer, so the caller sees the result in the same
     * way either way. internalRecognitionId is passed as the second argument to both endpoints.
     */
    override fun submitInternalRecognitionSurvey(
        profileId: String,
        surveyId: String,
        internalRecognitionId: String,
        answers: List<BlockQuestionResponse>,
        internalRecognitionSurvey: Boolean,
    ): LiveData<Resource> {
        val result = MutableLiveData<Resource>()
        result.setValue(LoadingState())
        val mapper = CreateInternalSurveyAnswersIgnorer
        val response = ResponseParser(mapper)
        val observer = ResultObserver(result, response)
        val wrappedAnswers = InternalSurveyMultipleAnswer(profileId, answers)

        if (internalRecognitionSurvey) {
            api.createInternalRecognitionSurveyAnswers(
                surveyId,
                internalRecognitionId,
                wrappedAnswers,
            ).enqueue(observer)
        } else {
            api.createRegularRatingSurveyAnswers(
                surveyId,
                internalRecognitionId,
                wrappedAnswers,
            ).enqueue(observer)
        }

        return result
    }

    /**
     * Push-survey counterpart of submitSurveyBlock. Only the block id and the wrapped answers are
     * sent, with no profile, survey or period ids.
     */
    override fun submitBlockAnswers(
        blockId: String,
        blockAnswers: List<BlockQuestionResponse>,
    ): LiveData<Resource> {
        val result = MutableLiveData<Resource>()
        result.setValue(LoadingState())
        val mapper = CreatePushSurveyBlockAnswersIdentity
        val response = ResponseParser(mapper)
        val observer = ResultObserver(result, response)
        api.createPushSurveyBlockAnswers(blockId, PushSurveySingleBlockAnswers(blockAnswers)).enqueue(
            observer,
        )
        return result
    }

    /**
     * Paged comment fetch. The page number goes to the endpoint unchanged, and a new
     * IdeaCommentsMapper is created for each call.
     */
    override fun getIdeaComments2(
        ideaId: String,
        page: Int,
        callback: GetIdeaCommentsCallback,
    ) {
        val mapper = IdeaCommentsMapper()

        api.getIdeaComments(ideaId, page).enqueue(IdeaCommentsCallbackAdapter(mapper, callback))
    }

    /**
     * Sent responses use PerformanceSurveyItemsCallbackCopy. searchTerm may be null and is passed
     * through unchanged.
     */
    override fun getPerformanceSurveyResponses(
        page: Int,
        searchTerm: String?,
        callback: GetPerformanceSurveyResponsesCallback,
    ) {
        api.getPerformanceSurveySentResponses(page, searchTerm).enqueue(
            PerformanceSurveyItemsCallbackCopy(
                callback,
            ),
        )
    }

    /**
     * ideaVote is passed to the endpoint as the raw integer the caller supplied.
     */
    override fun createIdeaVote2(
        ideaId: String,
        ideaVote: Int,
        callback: CreateIdeaVoteCallback,
    ) {
        val mapper = IdeaVoteMapper()

        api.createIdeaVote(ideaId, ideaVote).enqueue(CreateIdeaVoteRetrofitCallback(mapper, callback))
    }

    /**
     * commentId goes both into the request path and into the adapter, so the adapter holds the id
     * of the comment being removed.
     */
    override fun destroyIdeaComment2(
        ideaId: String,
        commentId: String,
        callback: DestroyIdeaCommentCallback,
    ) {
        api.destroyIdeaComment(ideaId, commentId).enqueue(
            DestroyIdeaCommentCallbackAdapter(
                callback,
                commentId,
            ),
        )
    }

    /**
     * Wraps the token in AzureSSO together with the environment name that AzureSsoConfig reports
     * when this call runs. The reply goes through the same loginCallback as the other login
     * methods.
     */
    override fun loginWithToken(token: String): LiveData<Resource> {
        val result = MutableLiveData<Resource>()
        result.setValue(LoadingState())
        api.loginByAzureToken(AzureSSO(token, AzureSsoConfig.getEnvironmentName())).enqueue(loginCallback(result))
        return result
    }

    /**
     * The channel is fixed to the literal "twitter". The comment, the integer value and the
     * Twitter id are sent as given, and the reply is mapped by InvitationMapper wrapped in
     * InvitationNetworkResponseMapper.
     */
    override fun sendTwitterInvitation(
        comment: String,
        value: Int,
        twitterId: String,
    ): LiveData<Resource> {
        val result = MutableLiveData<Resource>()
        result.setValue(LoadingState())
        val mapper = InvitationMapper()
        val response = ResponseParser(
            InvitationNetworkResponseMapper(mapper),
        )
        val observer = ResultObserver(result, response)
        api.createInvitation(comment, value, twitterId, "twitter").enqueue(
            observer,
        )
        return result
    }

    /**
     * Uses the same editProfile endpoint as updateProfileJob. Here the description is set and the
     * job argument is null; updateProfileJob does the reverse.
     */
    override fun updateProfileDescription(
        profileId: String,
        description: String,
    ): LiveData<Resource> {
        val result = MutableLiveData<Resource>()
        result.setValue(LoadingState())
        val mapper = PendingPerformanceSurveyResponsesUnitIgnorer
        val response = ResponseParser(mapper)
        val observer = ResultObserver(result, response)
        api.editProfile(profileId, description, null).enqueue(observer)
        return result
    }

    /**
     * The surname and the picture URL may be null; the name, email and Google id are required by
     * the signature.
     */
    override fun registerWithGoogle(
        name: String,
        surname: String?,
        email: String,
        googleId: String,
        googlePictureUrl: String?,
    ): LiveData<Resource> {
        return signUpWithSocial(
            name,
            surname,
            email,
            "google",
            googleId,
            googlePictureUrl,
        )
    }

    /**
     * Same as registerWithGoogle except for the provider literal "facebook".
     */
    override fun registerWithFacebook(
        name: String,
        surname: String?,
        email: String,
        facebookId: String,
        facebookPictureUrl: String?,
    ): LiveData<Resource> {
        return signUpWithSocial(
            name,
            surname,
            email,
            "facebook",
            facebookId,
            facebookPictureUrl,
        )
    }

    /**
     * Takes no arguments. The reply is parsed through UnitConsumerStubB, so only the state of the
     * request reaches the LiveData.
     */
    override fun acceptTermsAndConditions(): LiveData<Resource> {
        val result = MutableLiveData<Resource>()
        result.setValue(LoadingState())
        val mapper = UnitConsumerStubB
        val response = ResponseParser(mapper)
        val observer = ResultObserver(result, response)
        api.acceptTermsAndConditions().enqueue(observer)
        return result
    }

    /**
     * Here the description argument is null and only jobId is sent.
     */
    override fun updateProfileJob(
        profileId: String,
        jobId: String,
    ): LiveData<Resource> {
        val result = MutableLiveData<Resource>()
        result.setValue(LoadingState())
        val mapper = UnitConsumerStubE
        val response = ResponseParser(mapper)
        val observer = ResultObserver(result, response)
        api.editProfile(profileId, null, jobId).enqueue(observer)
        return result
    }

    /**
     * Only the user id is sent; the observer is built inline around UnitConsumerStubD.
     */
    override fun blockUser(
        userId: String,
    ): LiveData<Resource> {
        val result = MutableLiveData<Resource>()
        result.setValue(LoadingState())
        val observer =
            ResultObserver(result, ResponseParser(UnitConsumerStubD))
        api.blockUser(userId).enqueue(observer)
        return result
    }

    /**
     * Uses the email createUser overload. The password comes directly after the email, and
     * backendCode, locale and country follow, so the argument order differs from the social
     * overload.
     */
    override fun registerWithEmail(
        name: String,
        surname: String,
        email: String,
        password: String,
    ): LiveData<Resource> {
        val result = MutableLiveData<Resource>()
        result.setValue(LoadingState())
        api.createUser(
            name,
            surname,
            email,
            password,
            backendCode,
            locale,
            country,
        ).enqueue(createUserCallback(result))
        return result
    }

    /**
     * All blocks are merged into one flat answer list before sending. For example, blocks holding
     * 2 and 3 answers produce a single list of 5, with the first block's answers first. The merged
     * list is wrapped with profileId in InternalSurveyMultipleAnswer.
     */
    override fun submitInternalSurveyAnswers(
        profileId: String,
        surveyId: String,
        blockAnswers: List<InternalSurveyBlockAnswers>,
    ): LiveData<Resource> {
        val result = MutableLiveData<Resource>()
        result.setValue(LoadingState())
        val mapper = CreateInternalSurveyAnswersDiscarder
        val response = ResponseParser(mapper)
        val observer = ResultObserver(result, response)
        val allAnswers: MutableList<BlockQuestionResponse> = mutableListOf()

        // The order of blockAnswers is kept, and duplicate answers are not removed. An empty
        // blockAnswers list still sends a request with an empty answer list.
        blockAnswers.forEach {
            allAnswers.addAll(it.answers)
        }

        val wrappedAnswers = InternalSurveyMultipleAnswer(profileId, allAnswers)
        api.createInternalSurveyAnswers(surveyId, wrappedAnswers).enqueue(observer)
        return result
    }

    /**
     * Returns MutableLiveData rather than LiveData, so callers can also write to the result
     * holder.
     */
    override fun destroyIdea(ideaId: String): MutableLiveData<Resource> {
        val result = MutableLiveData<Resource>()
        result.setValue(LoadingState())
        val mapper = NoOpUnitConsumer
        val response = ResponseParser(mapper)
        val observer = ResultObserver(result, response)
        api.destroyIdea(ideaId).enqueue(observer)
        return result
    }

    override fun loginWithGoogle(
        email: String,
        googleId: String,
    ): LiveData<Resource> {
        return loginWithSocial(email, "google", googleId)
    }

    /**
     * The comment text is wrapped in IdeaCommentForCreation to form the body. Like destroyIdea,
     * this method returns a MutableLiveData.
     */
    override fun createIdeaComment2(
        ideaId: String,
        comment: String,
    ): MutableLiveData<Resource> {
        val result = MutableLiveData<Resource>()
        result.setValue(LoadingState())
        val mapper = IdeaCommentMapperFunction
        val response = ResponseParser(
            mapper,
        )
        val observer = ResultObserver(result, response)

        api.createIdeaComment(ideaId, IdeaCommentForCreation(comment)).enqueue(observer)

        return result
    }

    /**
     * Callback style: GetRoomsCallbackAdapter turns the rooms response into calls on the caller's
     * callback.
     */
    override fun getRooms2(callback: GetRoomsCallback) {
        api.getRooms().enqueue(GetRoomsCallbackAdapter(callback))
    }

    override fun getAccountConfiguration(): LiveData<Resource> {
        val result = MutableLiveData<Resource>()
        result.setValue(LoadingState())
        val mapper = AccountConfigurationMapper()
        // The class imported from app.mapper, created on the previous line, shares its simple name
        // with a class in this package. The fully qualified name here selects the local wrapper
        // that ResponseParser takes.
        val response = ResponseParser(
            com.welmelio.guudjob.data.network.AccountConfigurationMapper(mapper),
        )
        val observer =
            ResultObserver(
                result,
                response,
            )

        api.getAccountConfiguration().enqueue(observer)

        return result
    }

    /**
     * Fetches the follow-up question tied to one option of a question. The reply is mapped through
     * BlockQuestionMapper inside its local wrapper of the same name.
     */
    override fun getAdditionalQuestion(
        questionId: String,
        optionId: String,
    ): LiveData<Resource> {
        val result = MutableLiveData<Resource>()
        result.setValue(LoadingState())
        val mapper = BlockQuestionMapper()
        // The fully qualified name picks this package's BlockQuestionMapper wrapper over the
        // imported one of the same name.
        val response = ResponseParser(
            com.welmelio.guudjob.data.network.BlockQuestionMapper(mapper),
        )
        val observer =
            ResultObserver(result, response)

        api.getAdditionalQuestion(questionId, optionId).enqueue(observer)

        return result
    }

    /**
     * LocaleOptionMapper is wrapped in LocaleOptionsMapper, the plural form, before being handed
     * to the parser.
     */
    override fun getAvailableLocales(): LiveData<Resource> {
        val result = MutableLiveData<Resource>()
        result.setValue(LoadingState())
        val mapper = LocaleOptionMapper()
        val response = ResponseParser(
            LocaleOptionsMapper(mapper),
        )
        val observer = ResultObserver(result, response)

        api.getAvailableLocales().enqueue(observer)

        return result
    }

    /**
     * The profile id selects which profile's edit configuration is returned.
     */
    override fun getEditProfileConfiguration(profileId: String): LiveData<Resource> {
        val result = MutableLiveData<Resource>()
        result.setValue(LoadingState())
        val mapper = EditProfileConfigurationMapper()
        val response = ResponseParser(
            EditProfileConfigMapperFunction(mapper),
        )
        val observer =
            ResultObserver(
                result,
                response,
            )

        api.getEditProfileConfiguration(profileId).enqueue(observer)

        return result
    }

    /**
     * Uses IdeaMapper2 wrapped in IdeaMapperFunction.
     */
    override fun getIdea(ideaId: String): LiveData<Resource> {
        val result = MutableLiveData<Resource>()
        result.setValue(LoadingState())
        val mapper = IdeaMapper2()
        val response = ResponseParser(
            IdeaMapperFunction(mapper),
        )
        val observer = ResultObserver(result, response)

        api.getIdea(ideaId).enqueue(observer)

        return result
    }

    /**
     * The configuration has no parameters; the reply goes through IdeasConfigurationMapper.
     */
    override fun getIdeasConfiguration(): LiveData<Resource> {
        val result = MutableLiveData<Resource>()
        result.setValue(LoadingState())
        val mapper = IdeasConfigurationMapper()
        val response = ResponseParser(
            IdeasConfigurationMapperFunction(mapper),
        )
        val observer =
            ResultObserver(
                result,
                response,
            )

        api.getIdeasConfiguration().enqueue(observer)

        return result
    }

    /**
     * Internal surveys are mapped with SurveysMapper, while getPerformanceSurveys uses
     * SurveysMapper2.
     */
    override fun getInternalSurveys(profileId: String): LiveData<Resource> {
        val result = MutableLiveData<Resource>()
        result.setValue(LoadingState())
        val mapper = SurveysMapper()
        val response = ResponseParser(
            InternalSurveysMapperFunction(mapper),
        )
        val observer = ResultObserver(result, response)
        api.getInternalSurveys(profileId).enqueue(observer)
        return result
    }

    /**
     * periodId may be null. The parameter order here differs from the order the endpoint takes.
     */
    override fun getPerformanceSurveyBlock(
        surveyId: String,
        blockId: String,
        profileId: String,
        periodId: String?,
    ): LiveData<Resource> {
        val result = MutableLiveData<Resource>()
        result.setValue(LoadingState())
        val mapper = SurveyBlockMapper()
        val response = ResponseParser(
            SurveyBlockNetworkResponseMapper(mapper),
        )
        val observer =
            ResultObserver(result, response)

        // The endpoint takes periodId before profileId, the reverse of this method's parameters,
        // so any change of order here must follow the API declaration.
        api.getPerformanceSurveyBlock(
            surveyId,
            blockId,
            periodId,
            profileId,
        ).enqueue(observer)

        return result
    }

    /**
     * Loads the saved draft answers for one period of a performance survey.
     */
    override fun getPerformanceSurveyDraftAnswers(
        profileId: String,
        surveyId: String,
        surveyResponseDraftId: String,
        periodId: String,
    ): LiveData<Resource> {
        val result = MutableLiveData<Resource>()
        result.setValue(LoadingState())
        val mapper = SurveyAnswersMapper()
        val response = ResponseParser(
            SurveyAnswersListMapper(mapper),
        )
        val observer =
            ResultObserver(result, response)
        // The endpoint order is surveyId, surveyResponseDraftId, periodId, profileId, with
        // profileId moved to the end compared with this method's parameters.
        api.getPerformanceSurveyDraftAnswers(surveyId, surveyResponseDraftId, periodId, profileId)
            .enqueue(observer)
        return result
    }

    /**
     * Lists the periods of one performance survey for one profile.
     */
    override fun getPerformanceSurveyPeriods(
        profileId: String,
        surveyId: String,
    ): LiveData<Resource> {
        val result = MutableLiveData<Resource>()
        result.setValue(LoadingState())
        val mapper = SurveyPeriodsMapper()
        val response = ResponseParser(
            SurveyPeriodsListMapper(mapper),
        )
        val observer =
            ResultObserver(result, response)
        // surveyId is passed before profileId, the reverse of this method's parameters.
        api.getPerformanceSurveyPeriods(surveyId, profileId).enqueue(observer)
        return result
    }

    /**
     * Uses SurveysMapper2 wrapped in PerformanceSurveysMapper.
     */
    override fun getPerformanceSurveys(profileId: String): LiveData<Resource> {
        val result = MutableLiveData<Resource>()
        result.setValue(LoadingState())
        val mapper = SurveysMapper2()
        val response = ResponseParser(
            PerformanceSurveysMapper(mapper),
        )
        val observer = ResultObserver(result, response)
        api.getPerformanceSurveys(profileId).enqueue(observer)
        return result
    }

    /**
     * ProfileResponseMapper is wrapped in ProfileSingleInfoMapper.
     */
    override fun getProfileSingleInfo(profileId: String): LiveData<Resource> {
        val result = MutableLiveData<Resource>()
        result.setValue(LoadingState())
        val mapper = ProfileResponseMapper()
        val response = ResponseParser(
            ProfileSingleInfoMapper(mapper),
        )
        val observer = ResultObserver(result, response)

        api.getProfileSingleInfo(profileId).enqueue(observer)

        return result
    }

    /**
     * Takes no arguments; the mapping mirrors getAccountConfiguration.
     */
    override fun getSearchConfiguration(): LiveData<Resource> {
        val result = MutableLiveData<Resource>()
        result.setValue(LoadingState())
        val mapper = SearchConfigurationMapper()
        // The fully qualified name picks this package's SearchConfigurationMapper wrapper over the
        // imported one.
        val response = ResponseParser(
            com.welmelio.guudjob.data.network.SearchConfigurationMapper(mapper),
        )
        val observer =
            ResultObserver(
                result,
                response,
            )

        api.getSearchConfiguration().enqueue(observer)

        return result
    }

    /**
     * Shares SurveyBlockMapper with getPerformanceSurveyBlock and getSurveyBlockV1. Each of the
     * three wraps it differently and calls a different endpoint.
     */
    override fun getSurveyBlock(
        surveyId: String,
        blockId: String,
    ): LiveData<Resource> {
        val result = MutableLiveData<Resource>()
        result.setValue(LoadingState())
        val mapper = SurveyBlockMapper()
        // The fully qualified name picks this package's SurveyBlockMapper wrapper over the
        // imported app.mapper class.
        val response = ResponseParser(
            com.welmelio.guudjob.data.network.SurveyBlockMapper(mapper),
        )
        val observer =
            ResultObserver(result, response)

        api.getSurveyBlock(surveyId, blockId).enqueue(observer)

        return result
    }

    /**
     * Same arguments as getSurveyBlock, but it calls getSurveyBlockV1 and wraps the mapper in
     * SurveyBlockMapperFunction.
     */
    override fun getSurveyBlockV1(
        surveyId: String,
        blockId: String,
    ): LiveData<Resource> {
        val result = MutableLiveData<Resource>()
        result.setValue(LoadingState())
        val mapper = SurveyBlockMapper()
        val response = ResponseParser(
            SurveyBlockMapperFunction(mapper),
        )
        val observer =
            ResultObserver(result, response)

        api.getSurveyBlockV1(surveyId, blockId).enqueue(observer)

        return result
    }

    /**
     * TrainingMapper is wrapped in TrainingMapperFunction.
     */
    override fun getTraining(trainingId: String): LiveData<Resource> {
        val result = MutableLiveData<Resource>()
        result.setValue(LoadingState())
        val mapper = TrainingMapper()
        val response = ResponseParser(
            TrainingMapperFunction(mapper),
        )
        val observer = ResultObserver(result, response)

        api.getTraining(trainingId).enqueue(observer)

        return result
    }

    override fun getUserId(profileId: String): LiveData<Resource> {
        val result = MutableLiveData<Resource>()
        result.setValue(LoadingState())
        // No ResponseParser is used here. UserIdLiveDataCallback receives the LiveData itself and
        // writes the outcome into it.
        api.getUserId(profileId).enqueue(UserIdLiveDataCallback(result))
        return result
    }

    /**
     * Returns all profiles for the given userId.
     */
    override fun getUserProfiles(userId: String): LiveData<Resource> {
        val result = MutableLiveData<Resource>()
        result.setValue(LoadingState())
        // Like getUserId, the LiveData is handed directly to a dedicated callback class, with no
        // ResultObserver.
        api.getUserProfiles(userId).enqueue(UserProfilesLiveDataCallback(result))
        return result
    }

    /**
     * Sends all blocks together with profileId as a single PerformanceSurveyMultipleAnswer. Unlike
     * submitPerformanceSurveyPeriodAnswers, this method takes no period id.
     */
    override fun submitPerformanceSurveyAnswers(
        profileId: String,
        surveyId: String,
        blockAnswers: List<PerformanceSurveyBlockAnswers>,
    ): LiveData<Resource> {
        val result = MutableLiveData<Resource>()
        result.setValue(LoadingState())

        val mapper = CreatePerformanceSurveyAnswersIdentityTransform

        val response = ResponseParser(mapper)
        val observer = ResultObserver(result, response)

        val wrappedAnswers = PerformanceSurveyMultipleAnswer(profileId, blockAnswers)

        api.createTrainingSurveyAnswers(
            surveyId,
            surveyId,
            wrappedAnswers,
        ).enqueue(observer)
        return result
    }

    override fun getSettings(): LiveData<Resource> {
        val result = MutableLiveData<Resource>()
        result.setValue(LoadingState())

        val mapper = UnitConsumerStub
        val response = ResponseParser(mapper)
        val observer = ResultObserver(result, response)
        // The date is taken when this method runs and formatted by DateFormatter. That string is
        // the only argument sent to acceptGDPR.
        val currentDate = DateFormatter.format(Date())

        api.acceptGDPR(currentDate).enqueue(observer)

        return result
    }

    /**
     * Received responses use PerformanceSurveyItemsCallback.
     */
    override fun getPerformanceSurveyResponsesList(
        page: Int,
        searchTerm: String?,
        callback: GetPerformanceSurveyResponsesCallback,
    ) {
        api.getPerformanceSurveyReceivedResponses(page, searchTerm).enqueue(
            PerformanceSurveyItemsCallback(
                callback,
            ),
        )
    }

    /**
     * Updates an existing group recognition through editGroupRecognition, with acknowledgementId
     * naming the record.
     */
    override fun acknowledgeRecognition(
        acknowledgementId: String,
        name: String,
        reasonId: String,
        comment: String,
    ): LiveData<Resource> {
        val result = MutableLiveData<Resource>()
        result.setValue(LoadingState())
        val mapper = NoOpUnitConsumerAlt
        val response = ResponseParser(mapper)
        val observer = ResultObserver(result, response)
        // An empty profile list is sent, and no visibility value is passed, unlike in
        // createRecognition.
        val body = GroupRecognitionBody(
            GroupRecognitionCreate(
                name,
                emptyList(),
                reasonId,
                comment,
            ),
        )

        api.editGroupRecognition(acknowledgementId, body).enqueue(observer)

        return result
    }

    /**
     * Paged ideas of one room. A new RoomIdeasMapper is created for each call.
     */
    override fun getRoomIdeas2(
        roomId: String,
        page: Int,
        callback: GetRoomIdeasCallback,
    ) {
        val mapper = RoomIdeasMapper()

        api.getRoomIdeas(roomId, page).enqueue(RoomIdeasCallbackAdapter(mapper, callback))
    }

    /**
     * Only profileId is sent; the reply is parsed through UnitConsumerStubF.
     */
    override fun leaveCompany(profileId: String): LiveData<Resource> {
        val result = MutableLiveData<Resource>()
        result.setValue(LoadingState())
        val mapper = UnitConsumerStubF
        val response = ResponseParser(mapper)
        val observer = ResultObserver(result, response)

        api.leaveCompany(profileId).enqueue(observer)

        return result
    }

    /**
     * Sends final answers for one period, while saveDraftPerformanceSurveyAnswers sends the same
     * body to the draft endpoint.
     */
    override fun submitPerformanceSurveyPeriodAnswers(
        profileId: String,
        surveyId: String,
        surveyPeriodId: String,
        blockAnswers: List<PerformanceSurveyBlockAnswers>,
    ): LiveData<Resource> {
        val result = MutableLiveData<Resource>()
        result.setValue(LoadingState())

        val mapper = CreatePerformanceSurveyAnswersPassthrough
        val response = ResponseParser(mapper)
        val observer = ResultObserver(result, response)

        val wrappedAnswers = PerformanceSurveyMultipleAnswer(profileId, blockAnswers)

        api.createPerformanceSurveyAnswers(
            surveyId,
            surveyPeriodId,
            wrappedAnswers,
        ).enqueue(observer)
        return result
    }

    /**
     * Only the idea id is sent; the reply goes through UnitConsumerStubH1.
     */
    override fun markIdeaAsRead(ideaId: String): LiveData<Resource> {
        val result = MutableLiveData<Resource>()
        result.setValue(LoadingState())
        val mapper = UnitConsumerStubH1
        val response = ResponseParser(mapper)
        val observer = ResultObserver(result, response)

        api.markIdeaAsRead(ideaId).enqueue(observer)

        return result
    }

    /**
     * Returns MutableLiveData, like destroyIdea and createIdeaComment2.
     */
    override fun markTrainingAsViewed(trainingId: String): MutableLiveData<Resource> {
        val result = MutableLiveData<Resource>()
        result.setValue(LoadingState())
        val mapper = UnitConsumerStubI
        val response = ResponseParser(mapper)
        val observer = ResultObserver(result, response)

        api.markTrainingAsViewed(trainingId).enqueue(observer)

        return result
    }

    /**
     * Sends the email together with the current environment name to loginByAzureEmail. The reply
     * is parsed by loginCallback, so the LiveData receives the same kind of result as the login
     * methods.
     */
    override fun requestPasswordReset(email: String): LiveData<Resource> {
        val result = MutableLiveData<Resource>()
        result.setValue(LoadingState())
        api.loginByAzureEmail(email, AzureSsoConfig.getEnvironmentName()).enqueue(loginCallback(result))
        return result
    }

    override fun loginWithEmail(
        email: String,
        password: String,
    ): LiveData<Resource> {
        val result = MutableLiveData<Resource>()
        result.setValue(LoadingState())
        // The request body also carries the code from PackageAppIds.getAppCode() and a fixed 1,
        // along with the caller's email and password.
        api.login(
            LoginWithEmail(
                email,
                password,
                PackageAppIds.getAppCode(),
                1,
            ),
        ).enqueue(
            loginCallback(result),
        )

        return result
    }

    /**
     * Same body as submitPerformanceSurveyPeriodAnswers, but it calls
     * saveAsDraftPerformanceSurveyAnswers and parses the reply with
     * CreatePerformanceSurveyAnswersIdentity.
     */
    override fun saveDraftPerformanceSurveyAnswers(
        profileId: String,
        surveyId: String,
        surveyPeriodId: String,
        blockAnswers: List<PerformanceSurveyBlockAnswers>,
    ): LiveData<Resource> {
        val result = MutableLiveData<Resource>()
        result.setValue(LoadingState())
        val mapper = CreatePerformanceSurveyAnswersIdentity
        val response = ResponseParser(mapper)
        val observer = ResultObserver(result, response)

        val wrappedAnswers = PerformanceSurveyMultipleAnswer(profileId, blockAnswers)
        api.saveAsDraftPerformanceSurveyAnswers(
            surveyId,
            surveyPeriodId,
            wrappedAnswers,
        ).enqueue(observer)
        return result
    }

    /**
     * Paged ratings. RatingsMapper is handed to GetRatesCallbackAdapter with the caller's
     * callback.
     */
    override fun getRates2(
        page: Int,
        callback: GetRatesCallback,
    ) {
        val mapper = RatingsMapper()

        api.getRates(page).enqueue(GetRatesCallbackAdapter(mapper, callback))
    }

    /**
     * Fetches one survey response by id and parses it through IdentityAnswersResponseMapper.
     */
    override fun getSurveyResponse(surveyResponseId: String): LiveData<Resource> {
        val result = MutableLiveData<Resource>()
        result.setValue(LoadingState())
        val mapper = IdentityAnswersResponseMapper

        val response = ResponseParser(
            mapper,
        )
        val observer =
            ResultObserver(
                result,
                response,
            )

        api.performanceSurveyResponses(surveyResponseId).enqueue(observer)

        return result
    }

    /**
     * reportIdea, reportIdeaComment and reportUser each send only ids, and each uses its own
     * unit-ignoring parser object.
     */
    override fun reportIdea(ideaId: String): LiveData<Resource> {
        val result = MutableLiveData<Resource>()
        result.setValue(LoadingState())

        val mapper = GetMainCompanyProfilesUnitIgnorer
        val response = ResponseParser(mapper)
        val observer = ResultObserver(result, response)

        api.reportIdea(ideaId).enqueue(observer)

        return result
    }

    /**
     * Both the idea id and the comment id go to the endpoint in this order.
     */
    override fun reportIdeaComment(
        ideaId: String,
        ideaCommentId: String,
    ): LiveData<Resource> {
        val result = MutableLiveData<Resource>()
        result.setValue(LoadingState())

        val mapper = GetMainSuggestionCategoriesUnitIgnorer
        val response = ResponseParser(mapper)
        val observer = ResultObserver(result, response)

        api.reportIdeaComment(ideaId, ideaCommentId).enqueue(observer)

        return result
    }

    /**
     * Only userId is sent; the reply goes through GetNewSuggestionConfigurationUnitIgnorer.
     */
    override fun reportUser(userId: String): LiveData<Resource> {
        val result = MutableLiveData<Resource>()
        result.setValue(LoadingState())

        val mapper = GetNewSuggestionConfigurationUnitIgnorer
        val response = ResponseParser(mapper)
        val observer = ResultObserver(result, response)

        api.reportUser(userId).enqueue(observer)

        return result
    }

    /**
     * RecognitionObjectsPaginatedMapper is passed with the callback to
     * InternalRecognitionsCallbackAdapter.
     */
    override fun getInternalRecognitions2(
        page: Int,
        callback: GetInternalRecognitionsCallback,
    ) {
        val mapper = RecognitionObjectsPaginatedMapper()

        api.getInternalRecognitions(page).enqueue(
            InternalRecognitionsCallbackAdapter(
                mapper,
                callback,
            ),
        )
    }

    /**
     * The parameter order here is count then page, but the endpoint takes them the other way
     * round.
     */
    override fun getTrainings2(
        numberOfTrainings: Int,
        page: Int,
        callback: GetTrainingsCallback,
    ) {
        val mapper = TrainingsPaginatedMapper()

        // page is passed before numberOfTrainings to match the API declaration. Swapping them
        // would request the wrong page size and page without any compile error, since both are
        // Int.
        api.getTrainings(page, numberOfTrainings).enqueue(TrainingsCallbackAdapter(mapper, callback))
    }

    /**
     * The manager's view of responses uses PerformanceSurveyItemsCallbackAlt.
     */
    override fun getPerformanceSurveyResponsesSummary(
        page: Int,
        searchTerm: String?,
        callback: GetPerformanceSurveyResponsesCallback,
    ) {
        api.getPerformanceSurveyResponsesAsManager(page, searchTerm).enqueue(
            PerformanceSurveyItemsCallbackAlt(
                callback,
            ),
        )
    }

    /**
     * Only numberOfIdeas reaches getDefaultRoomIdeas; no room id or page number is sent. The reply
     * goes through RoomIdeasNotFoundCallbackAdapter rather than the adapter used by getRoomIdeas2.
     */
    override fun getRoomIdeasByPage(
        numberOfIdeas: Int,
        callback: GetRoomIdeasCallback,
    ) {
        val mapper = RoomIdeasMapper()

        api.getDefaultRoomIdeas(numberOfIdeas).enqueue(RoomIdeasNotFoundCallbackAdapter(mapper, callback))
    }

    /**
     * Callback style with no parameters; the adapter drives the caller's callback.
     */
    override fun getNewSuggestionConfiguration2(callback: GetNewSuggestionConfigurationCallback) {
        api.getNewSuggestionConfiguration().enqueue(GetNewSuggestionConfigurationRetrofitCallback(callback))
    }

    /**
     * Same shape as getNewSuggestionConfiguration2, with its own adapter class.
     */
    override fun getMainSuggestionCategories2(callback: GetMainSuggestionCategoriesCallback) {
        api.getMainSuggestionCategories().enqueue(GetMainSuggestionCategoriesRetrofitCallback(callback))
    }

    /**
     * Creates a group recognition for the given profiles. Unlike acknowledgeRecognition, it sends
     * a visibility value derived from isPrivate.
     */
    override fun createRecognition(
        name: String,
        profileIds: List<String>,
        reasonId: String,
        comment: String,
        isPrivate: Boolean,
    ): LiveData<Resource> {
        val result = MutableLiveData<Resource>()
        result.setValue(LoadingState())
        val mapper = UnitConsumerStubH
        val response = ResponseParser(mapper)
        val observer = ResultObserver(result, response)
        // A public recognition sends 1 and a private one sends 0. For example, isPrivate = false
        // gives visibility 1.
        val visibility = if (!isPrivate) 1 else 0

        val body = GroupRecognitionBody(
            GroupRecognitionCreate(
                name,
                profileIds,
                reasonId,
                comment,
                visibility,
            ),
        )

        api.createGroupRecognition(body).enqueue(observer)

        return result
    }

    /**
     * searchTerm may be null; the conversion below ensures the endpoint never receives null.
     */
    override fun getMainCompanyProfiles2(
        searchTerm: String?,
        callback: GetMainCompanyProfilesCallback,
    ) {
        // A null searchTerm is replaced by an empty string, and any other value is passed
        // unchanged.
        api.getMainCompanyProfiles(if (searchTerm == null) "" else searchTerm).enqueue(
            GetMainCompanyProfilesRetrofitCallback(
                callback,
            ),
        )
    }
}
