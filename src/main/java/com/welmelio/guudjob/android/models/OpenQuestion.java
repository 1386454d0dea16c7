/*
 * Free-text Question whose answer is also its string answer. Parcelling extends the base class:
 * the superclass writes and reads its fields first and this class appends the answer, so the
 * parcel constructor must call super(in) before reading it.
 */
package com.welmelio.guudjob.android.models;

import android.os.Parcel;

/**
 * A question answered with free text; an empty answer counts as unanswered.
 */
public class OpenQuestion extends Question {
    private String answer;

    public OpenQuestion() {
    }

    protected OpenQuestion(Parcel in) {
        super(in);
        this.answer = in.readString();
    }

    public String getAnswer() {
        return answer;
    }

    @Override
    public String getStringAnswer() {
        return answer;
    }

    @Override
    public boolean isAnswered() {
        // Null and empty answers are both unanswered; a blank answer such as one space counts as
        // answered.
        return answer != null && !answer.isEmpty();
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.answer);
    }

    public static final Creator<OpenQuestion> CREATOR = new OpenQuestionCreator();

    private static class OpenQuestionCreator implements Creator<OpenQuestion> {
        public OpenQuestion createFromParcel(Parcel source) {
            return new OpenQuestion(source);
        }

        public OpenQuestion[] newArray(int size) {
            return new OpenQuestion[size];
        }
    }
}
