/*
 * Sends a player's answers to a set of questions to one of four rating endpoints and passes the
 * outcome to a callback supplied by the caller. Each public send method first turns the question
 * list into a multipart body. It then hands that body and the game id to the shared RestServices
 * instance, together with a new listener. The listener receives the service's result methods and
 * forwards each one to the matching callback method, and it allows a null callback. No state is
 * kept between calls, so one sender can serve any number of requests.
 */
package app.network;

import com.welmelio.guudjob.android.models.Question;
import com.welmelio.guudjob.android.restV1.RestServices;
import com.welmelio.guudjob.android.restV1.interfaces.ISendAnsweredQuestionsInterface;

import java.util.List;

import retrofit.mime.MultipartTypedOutput;
import retrofit.mime.TypedString;

public class AnsweredQuestionsSender {
    /**
     * Network and unknown failures arrive here as onNetworkError and onUnknownError. The exception
     * behind an unknown failure is not passed on.
     */
    public interface AnsweredQuestionsCallback {
        void onAuthenticationFailure();
        void onForbiddenFailure();
        void onNetworkError();
        void onUnknownError();
        void onNeedToConfirmMail(String userId, String email, String accessToken, String refreshToken);
        void onSuccess();
        void onUserBanned();
        void onUserBlocked();
        void onUserNoLongerExists();
    }

    /**
     * Adapts the service's result interface to the callback. Every method checks for null first,
     * so passing a null callback silently discards the result.
     */
    private static class AnsweredQuestionsListener implements ISendAnsweredQuestionsInterface {
        private final AnsweredQuestionsCallback callback;

        @Override
        public void onAuthenticationFailure() {
            if (callback != null) {
                callback.onAuthenticationFailure();
            }
        }

        @Override
        public void onForbiddenFailure() {
            if (callback != null) {
                callback.onForbiddenFailure();
            }
        }

        @Override
        public void onNeedToConfirmMail(String userId, String email, String accessToken, String refreshToken) {
            if (callback != null) {
                callback.onNeedToConfirmMail(userId, email, accessToken, refreshToken);
            }
        }

        @Override
        public void onNetworkFailure() {
            if (callback != null) {
                callback.onNetworkError();
            }
        }

        @Override
        public void onUnknownFailure(Exception exception) {
            if (callback != null) {
                callback.onUnknownError();
            }
        }

        @Override
        public void onSuccess() {
            if (callback != null) {
                callback.onSuccess();
            }
        }

        @Override
        public void onUserBanned() {
            if (callback != null) {
                callback.onUserBanned();
            }
        }

        @Override
        public void onUserBlocked() {
            if (callback != null) {
                callback.onUserBlocked();
            }
        }

        @Override
        public void onUserNoLongerExists() {
            if (callback != null) {
                callback.onUserNoLongerExists();
            }
        }

        private AnsweredQuestionsListener(AnsweredQuestionsCallback callback) {
            this.callback = callback;
        }
    }

    /**
     * Only answered questions become parts. Each one adds a question_id part followed by a content
     * part, both with repeated array-style names, so the pairs line up by order. For id 7 answered
     * "Yes" and id 9 unanswered, the body holds two parts: "7" and "Yes". An empty list, or one
     * with no answered questions, gives an empty body. A null list throws in the loop.
     */
    private MultipartTypedOutput buildAnswersBody(List<Question> answeredQuestions) {
        MultipartTypedOutput out = new MultipartTypedOutput();
        for (Question question : answeredQuestions) {
            if (question.isAnswered()) {
                out.addPart("answers[][question_id]", new TypedString(String.valueOf(question.getId())));
                out.addPart("answers[][content]", new TypedString(question.getStringAnswer()));
            }
        }
        return out;
    }

    /**
     * The four send methods differ only in the endpoint they call. In each one the body is built
     * before the request is made.
     */
    public void sendAcknowledgement(String gameId, List<Question> answeredQuestions, AnsweredQuestionsCallback callback) {
        RestServices.getInstance().sendAcknowledgementAnsweredQuestions(gameId, buildAnswersBody(answeredQuestions), new AnsweredQuestionsListener(callback));
    }

    public void sendInternalRating(String gameId, List<Question> answeredQuestions, AnsweredQuestionsCallback callback) {
        RestServices.getInstance().sendInternalRatingAnsweredQuestions(gameId, buildAnswersBody(answeredQuestions), new AnsweredQuestionsListener(callback));
    }

    public void sendRegularRating(String gameId, List<Question> answeredQuestions, AnsweredQuestionsCallback callback) {
        RestServices.getInstance().sendRegularRatingAnsweredQuestions(gameId, buildAnswersBody(answeredQuestions), new AnsweredQuestionsListener(callback));
    }

    public void sendOpenRating(String gameId, List<Question> answeredQuestions, AnsweredQuestionsCallback callback) {
        RestServices.getInstance().sendOpenRatingAnsweredQuestions(gameId, buildAnswersBody(answeredQuestions), new AnsweredQuestionsListener(callback));
    }
}
