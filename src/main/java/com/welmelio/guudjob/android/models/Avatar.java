/*
 * Holds three sizes of an image URL and lets its holder pass it between Android components as a
 * Parcelable; writeToParcel and the Parcel constructor must use the same field order.
 */
package com.welmelio.guudjob.android.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Avatar implements Parcelable {

    /**
     * Empty strings by default, so a new Avatar gives "" rather than null; after unparcelling, a
     * field is null if null was written.
     */
    private String smallUrl = "";
    private String mediumUrl = "";
    private String bigUrl = "";

    public Avatar() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getBigUrl() {
        return bigUrl;
    }

    public String getMediumUrl() {
        return mediumUrl;
    }

    public String getSmallUrl() {
        return smallUrl;
    }

    public void setBigUrl(String bigUrl) {
        this.bigUrl = bigUrl;
    }

    public void setMediumUrl(String mediumUrl) {
        this.mediumUrl = mediumUrl;
    }

    public void setSmallUrl(String smallUrl) {
        this.smallUrl = smallUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order small, medium, big must match the Parcel constructor, which reads the strings
        // back in the same sequence.
        dest.writeString(this.smallUrl);
        dest.writeString(this.mediumUrl);
        dest.writeString(this.bigUrl);
    }

    protected Avatar(Parcel in) {
        this.smallUrl = in.readString();
        this.mediumUrl = in.readString();
        this.bigUrl = in.readString();
    }

    public static final Creator<Avatar> CREATOR = new AvatarCreator();

    private static class AvatarCreator implements Creator<Avatar> {
        public Avatar createFromParcel(Parcel source) {
            return new Avatar(source);
        }

        public Avatar[] newArray(int size) {
            return new Avatar[size];
        }
    }
}
