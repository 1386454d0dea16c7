/*
 * Turns rating entities into rating models. Every list entry point goes through mapEach, which
 * wraps a per-item transform. The single-item transforms share fillRating for the fields that
 * every RatingEntity has, then add their own kind-specific fields. A single-item transform throws
 * on missing required data, and only the list variants catch that exception. Users, companies,
 * roles and avatars are handed to their own mappers.
 */
package com.welmelio.guudjob.android.restV1.mapper

import app.support.DateFormatter
import app.support.ErrorLogger
import com.welmelio.guudjob.android.models.Acknowledgement
import com.welmelio.guudjob.android.models.GenericRating
import com.welmelio.guudjob.android.models.InternalRating
import com.welmelio.guudjob.android.models.OpenQuestion
import com.welmelio.guudjob.android.models.OpenRating
import com.welmelio.guudjob.android.models.PriteNor
import com.welmelio.guudjob.android.models.Question
import com.welmelio.guudjob.android.models.Rating
import com.welmelio.guudjob.android.models.RegularRating
import com.welmelio.guudjob.android.models.Response
import com.welmelio.guudjob.android.models.StandardInternalRating
import com.welmelio.guudjob.android.restV1.entity.GenericRatingEntity
import com.welmelio.guudjob.android.restV1.entity.GroupalRecognitionEntity
import com.welmelio.guudjob.android.restV1.entity.InternalRatingEntity
import com.welmelio.guudjob.android.restV1.entity.InternalRecognitionEntity
import com.welmelio.guudjob.android.restV1.entity.OpenRatingEntity
import com.welmelio.guudjob.android.restV1.entity.QuestionEntity
import com.welmelio.guudjob.android.restV1.entity.RatingEntity
import com.welmelio.guudjob.android.restV1.entity.RegularRatingEntity
import com.welmelio.guudjob.android.restV1.entity.ResponseEntity
import com.welmelio.guudjob.data.network.response.RecognitionEntity

/**
 * Maps every rating kind the backend sends (regular, open, internal, acknowledgement, group
 * acknowledgement) to its model. The list variants log and skip an item that cannot be mapped, so
 * one bad rating does not empty a page.
 */
object RatingMapper {

    /**
     * Log tag for the items that mapEach drops, taken from the class's simple name.
     */
    private val tag = RatingMapper::class.java.simpleName

    /**
     * A timeline item holds one of the kinds in its resource; an item with none is skipped.
     */
    @JvmStatic
    fun transform(ratings: List<GenericRatingEntity>): List<GenericRating> = mapEach(ratings) {
        // A missing resource throws inside mapEach, so the item is logged and left out.
        val resource = it.resource ?: throw Exception("missing resource")
        // The kinds are tried in the order regular, open, acknowledgement. If a resource carries
        // more than one, only the first one found is mapped.
        resource.regularRating?.let(::transformRegularRating)
            ?: resource.openRating?.let(::transformOpenRating)
            ?: resource.acknowledgement?.let(::transformAcknowledgement)
            ?: throw Exception("unknown rating kind")
    }

    /**
     * Wraps transformRegularRating, so a rating missing its id is dropped instead of failing the
     * whole list.
     */
    @JvmStatic
    fun transformRegularRatings(ratings: List<RegularRatingEntity>): List<Rating> =
        mapEach(ratings, ::transformRegularRating)

    /**
     * Each item goes through transformInternalRating, which picks the model from the entity's
     * class.
     */
    @JvmStatic
    fun transformInternalRatings(ratings: List<InternalRatingEntity>): List<GenericRating> =
        mapEach(ratings, ::transformInternalRating)

    /**
     * Each recognition item carries a single or a group acknowledgement.
     */
    @JvmStatic
    fun transformRecognitionEntities(recognitions: List<RecognitionEntity>): List<GenericRating> = mapEach(recognitions) {
        // A single recognition wins over a group recognition when both are present. An item with
        // neither is logged and dropped.
        val recognition = it.recognitionObject ?: throw Exception("missing recognition object")
        recognition.internalRecognition?.let(::transformAcknowledgement)
            ?: recognition.groupalRecognition?.let(::transformPriteNor)
            ?: throw Exception("missing recognition")
    }

    /**
     * A null list throws here, outside mapEach, so the exception reaches the caller. Only a bad
     * item within a list is skipped.
     */
    @JvmStatic
    fun transformQuadaLor(ratings: List<OpenRatingEntity>?): List<OpenRating> =
        mapEach(ratings ?: throw Exception("missing open ratings"), ::transformOpenRating)

    /**
     * The shared fields come from fillRating, which throws on a missing id. When this method is
     * called directly, as UserNotificationMapper does, that exception reaches the caller.
     */
    @JvmStatic
    fun transformRegularRating(entity: RegularRatingEntity): Rating {
        val rating = RegularRating()
        fillRating(rating, entity)
        // The regular-rating fields are added after fillRating. A null canShowCreateProfile
        // becomes false. A null validationType counts as 0, so needsValidation is false, while a
        // validationType of 2 would make it true.
        rating.externalRatingProvider = entity.externalRatingProvider?.let { ExternalRatingProviderMapper().transform(it) }
        rating.canShowCreateProfile = entity.canShowCreateProfile ?: false
        // A validation type other than 0 asks the rater for the company's validation code.
        rating.needsValidation = (entity.validationType ?: 0) != 0
        return rating
    }

    @JvmStatic
    fun transformOpenRating(entity: OpenRatingEntity): OpenRating {
        // Open ratings skip fillRating and read the shared fields from the open entity's own
        // names, createdAt and user. Profile, response and privacy are never set, so they keep
        // OpenRating's initial values.
        val rating = OpenRating()
        // Only the id is required, and a missing id throws. A missing comment becomes an empty
        // string.
        rating.id = entity.id ?: throw Exception("missing id")
        rating.comment = entity.comment.orEmpty()
        rating.value = entity.value
        rating.time = DateFormatter.parseDate(entity.createdAt)
        rating.ratingUser = entity.user?.let { UserMapper.transform(it) }
        rating.likeCount = entity.likesCount
        rating.likeId = entity.myLikeId
        rating.link = entity.urlToShare
        rating.earnedPoints = entity.earnedPoints
        rating.extraQuestions = transformQuestions(entity.extraQuestions)
        rating.externalRatingProvider = entity.externalRatingProvider?.let { ExternalRatingProviderMapper().transform(it) }
        // A missing rated user name becomes an empty string, and a missing company stays null.
        rating.setRatedUserName(entity.ratedUserName.orEmpty())
        rating.setCompany(entity.company?.let { CompanyMapper().transform(it) })
        rating.setCanShowCreateProfile(entity.canShowCreateProfile ?: false)
        return rating
    }

    /**
     * Picks the model by the entity's kind: acknowledgement, group acknowledgement, or a plain
     * internal rating carrying the rater's role.
     */
    @JvmStatic
    fun transformInternalRating(entity: InternalRatingEntity): InternalRating = when (entity) {
        is InternalRecognitionEntity -> transformAcknowledgement(entity)
        is GroupalRecognitionEntity -> transformPriteNor(entity)
        else -> StandardInternalRating().also {
            // The shared fields come first, then the role mapped by RoleEntityMapper, the same as
            // for a single acknowledgement.
            fillRating(it, entity)
            it.role = RoleEntityMapper().transformToDomain(entity.role)
        }
    }

    @JvmStatic
    fun transformAcknowledgement(entity: InternalRecognitionEntity): InternalRating {
        // The medal keeps only its small URL, and the reason is mapped only when present.
        // fillRating then adds the shared fields and throws on a missing id.
        val acknowledgement = Acknowledgement(
            entity.medal?.let { AvatarMapper.transform(it).smallUrl },
            entity.reason?.let { ReasonMapper().transform(it) }
        )
        fillRating(acknowledgement, entity)
        acknowledgement.role = RoleEntityMapper().transformToDomain(entity.role)
        return acknowledgement
    }

    @JvmStatic
    fun transformPriteNor(entity: GroupalRecognitionEntity): InternalRating {
        // A missing profile list becomes an empty one, and the medal keeps only its small URL.
        // Unlike the other internal kinds, no role is set here.
        val priteNor = PriteNor(
            entity.groupName,
            entity.groupImage?.url,
            entity.reason?.let { ReasonMapper().transform(it) },
            entity.medal?.let { AvatarMapper.transform(it).smallUrl },
            ProfileMapper().transformList(entity.profiles ?: emptyList())
        )
        fillRating(priteNor, entity)
        return priteNor
    }

    /**
     * The fields every rating entity shares; a missing id throws.
     */
    private fun fillRating(rating: Rating, entity: RatingEntity) {
        rating.id = entity.id ?: throw Exception("missing id")
        // Missing text becomes empty, and a missing rating user, profile or response stays null. A
        // missing visibility means public: null gives isPrivate false, while 0 gives true through
        // RatingVisibilityMapper. Extra questions are always a list, which is empty when the
        // entity has none.
        rating.comment = entity.comment.orEmpty()
        rating.value = entity.value.toDouble()
        rating.time = DateFormatter.parseDate(entity.creationTime)
        rating.ratingUser = entity.ratingUser?.let { UserMapper.transform(it) }
        rating.likeCount = entity.likesCount
        rating.likeId = entity.myLikeId
        rating.link = entity.urlToShare
        rating.earnedPoints = entity.earnedPoints
        rating.extraQuestions = transformQuestions(entity.extraQuestions)
        rating.profile = entity.parsedProfile?.let { ProfileMapper().transformProfile(it) }
        rating.response = entity.response?.let(::transformResponse)
        rating.isPrivate = entity.visibility?.let { RatingVisibilityMapper.transform(it) } ?: false
    }

    /**
     * Extra questions are answered with free text.
     */
    private fun transformQuestions(questions: List<QuestionEntity>?): List<Question> =
        questions.orEmpty().map { entity ->
            OpenQuestion().apply {
                // Only id and content are copied. A null question list yields an empty list.
                id = entity.id
                content = entity.content
            }
        }

    /**
     * The reply comes from the rated user or from a company; a company owner is shown with its
     * own name and avatar.
     */
    private fun transformResponse(entity: ResponseEntity): Response {
        val owner = entity.owner
        // The owner's company is preferred over its main company, and either one makes this a
        // company reply.
        val company = (owner?.company ?: owner?.mainCompany)?.let { CompanyMapper().transform(it) }
        val user = owner?.user?.let { UserMapper.transform(it) }
        // A company reply uses the company's id, name and small avatar and passes true as the last
        // argument. Otherwise the user's id, full name and thumbnail are used with false, and all
        // three are null when the owner or the user is missing.
        return if (company != null) {
            Response(entity.message, DateFormatter.parseDate(entity.time), company.id, company.name,
                company.avatar?.smallUrl, true)
        } else {
            Response(entity.message, DateFormatter.parseDate(entity.time), user?.id, user?.fullName,
                user?.thumbnailUrl, false)
        }
    }

    /**
     * Maps each entity in input order. Any Exception is caught and logged under tag, and that item
     * is dropped. For example, three entities where the second lacks an id yield a two-item list.
     */
    private fun <E, R> mapEach(entities: List<E>, transform: (E) -> R): List<R> =
        entities.mapNotNull {
            try {
                transform(it)
            } catch (e: Exception) {
                ErrorLogger.logError(tag, e)
                null
            }
        }
}
