/*
 * Base for questions asked after a rating, holding an id and text and able to travel in a Parcel.
 * Subclasses supply isAnswered and the string answer, and their Parcel constructor must call this
 * one first so that id and content are read back in the order writeToParcel wrote them.
 */
package com.welmelio.guudjob.android.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An extra question asked after a rating. Each kind says when it counts as answered and how its
 * answer is sent.
 */
public abstract class Question implements Parcelable {
    private long id;
    private String content;

    protected Question() {
    }

    /**
     * Reads the id, then the content, matching writeToParcel. A subclass reads its own fields only
     * after this call returns.
     */
    protected Question(Parcel in) {
        this.id = in.readLong();
        this.content = in.readString();
    }

    public String getContent() {
        return content;
    }

    public long getId() {
        return id;
    }

    public abstract String getStringAnswer();

    public abstract boolean isAnswered();

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Subclasses write their own fields after these two, and read them in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.content);
    }
}
