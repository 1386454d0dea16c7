/*
 * Place value with five final fields, set once either by the public constructor or by the
 * protected parcel constructor; CREATOR is the static entry Parcel uses to rebuild it.
 */
package com.welmelio.guudjob.android.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A place found by search that is not a registered company yet; it is rated by name and address.
 */
public class Place implements Parcelable {

    private final String id;
    private final String name;
    private final String address;
    private final double latitude;
    private final double longitude;

    /**
     * No argument is checked; latitude and longitude are stored as given, with no range limits.
     */
    public Place(String id, String name, String address, double latitude, double longitude) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAddress() {
        return address;
    }

    public String getId() {
        return id;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel constructor reads in this same order.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.address);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
    }

    /**
     * Reads three strings, then two doubles; any change to writeToParcel's order or types must be
     * mirrored here, or every later field is read from the wrong slot.
     */
    protected Place(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.address = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
    }

    public static final Creator<Place> CREATOR = new PlaceCreator();

    private static class PlaceCreator implements Creator<Place> {
        public Place createFromParcel(Parcel source) {
            return new Place(source);
        }

        public Place[] newArray(int size) {
            return new Place[size];
        }
    }
}
