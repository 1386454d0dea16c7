/*
 * Converts a training entity into the domain Training. Only id and name are required. The cover
 * image goes through AvatarMapper, the state through TrainingStateMapper, and createdAt through
 * DateFormatter.parse.
 */
package app.mapper

import app.support.DateFormatter
import com.welmelio.guudjob.android.models.Training
import com.welmelio.guudjob.android.restV1.entity.TrainingEntity
import com.welmelio.guudjob.android.restV1.mapper.AvatarMapper

class TrainingMapper2 {

    companion object {

        fun toTraining(training: TrainingEntity): Training {
            // Arguments are positional, so their order must match the Training constructor.
            // Optional fields pass through as null, except hasSurvey, which defaults to false.
            return Training(
                    training.id ?: throw Exception("missing id"),
                    training.name ?: throw Exception("missing name"),
                    training.trainingType,
                    training.coverImage?.let(AvatarMapper::transform),
                    training.videoUrl,
                    training.pdfUrl,
                    training.content,
                    training.hasSurvey ?: false,
                    training.profileId,
                    training.surveyId,
                    training.surveyBlocks,
                    TrainingStateMapper.toTrainingState(training.state),
                    training.createdAt?.let(DateFormatter::parse))
        }
    }
}
