/*
 * A mutable address bean passed between Android components as a Parcelable. Fields are filled one
 * by one through setters after the no-argument constructor. writeToParcel and the protected Parcel
 * constructor serialize them as four strings followed by two doubles, and the nested creator calls
 * that constructor when the system rebuilds an instance.
 */
package com.welmelio.guudjob.android.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An address with its coordinates. Fields left unset stay null, and the coordinates 0.
 */
public class UserAddress implements Parcelable {

    private String id;
    private String rawAddress;
    private String city;
    private String country;
    /**
     * These are primitive doubles, so an unset coordinate reads back as 0.0, the same value as a
     * real position at 0.0.
     */
    private double latitude;
    private double longitude;

    public UserAddress() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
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

    public String getRawAddress() {
        return rawAddress;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setRawAddress(String rawAddress) {
        this.rawAddress = rawAddress;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel constructor reads in this same order.
        dest.writeString(this.id);
        dest.writeString(this.rawAddress);
        dest.writeString(this.city);
        dest.writeString(this.country);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
    }

    /**
     * Strings come first and doubles last, mirroring writeToParcel. Changing the order on only one
     * side shifts the read positions, so later fields would receive the wrong bytes.
     */
    protected UserAddress(Parcel in) {
        this.id = in.readString();
        this.rawAddress = in.readString();
        this.city = in.readString();
        this.country = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
    }

    /**
     * Android looks this field up by the name CREATOR when unparcelling, so it must stay public
     * and static and keep that name.
     */
    public static final Creator<UserAddress> CREATOR = new UserAddressCreator();

    private static class UserAddressCreator implements Creator<UserAddress> {
        public UserAddress createFromParcel(Parcel source) {
            return new UserAddress(source);
        }

        public UserAddress[] newArray(int size) {
            return new UserAddress[size];
        }
    }
}
