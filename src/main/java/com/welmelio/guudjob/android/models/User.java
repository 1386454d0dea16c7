/*
 * Account model for a user: profile text, avatar and cover images, address, level, unread counts,
 * profiles and flags, with accessors that fall back to empty strings for missing images and a
 * computed full name. It is Parcelable, so writeToParcel and the Parcel constructor form one
 * ordered format. chatId, chatToken, fullName, askLocation, locale and premium are not written, so
 * after a round trip they hold their initial values (null or false).
 */
package com.welmelio.guudjob.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.welmelio.guudjob.android.models.notification.UserLevel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class User implements Parcelable {

    private String id = "";
    private String name = "";
    private String surname = "";
    private String email = "";
    private String phone;
    /**
     * Avatar, level and notification counts start as empty objects, so the picture, level and
     * unread getters work on a new User. Cover starts null, and getCoverUrl returns "" for it.
     */
    private Avatar avatar = new Avatar();
    private String link;
    private Avatar cover;
    private UserAddress address;
    private Date birthdate;
    private String chatId;
    private String chatToken;
    private UserLevel level = new UserLevel();
    private UserNotificationCount notificationCount = new UserNotificationCount();
    private List<Profile> profiles = new ArrayList<>();
    /**
     * When set and non-empty it overrides the name built in getFullName.
     */
    private String fullName;
    private boolean askLocation;
    private int performedRatingTotalCount = 0;
    private boolean has360Company = false;
    private String locale;
    private boolean premium = false;
    private String mainCompanyId;

    public User() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public UserAddress getAddress() {
        return address;
    }

    public Avatar getAvatar() {
        return avatar;
    }

    public String getBigPictureUrl() {
        // setAvatar may store null, so each picture getter checks for it and returns "" in that
        // case.
        return avatar != null ? avatar.getBigUrl() : "";
    }

    public String getChatId() {
        return chatId;
    }

    public String getChatToken() {
        return chatToken;
    }

    public String getCoverUrl(){
        return cover != null ? cover.getBigUrl() : "";
    }

    public String getEmail() {
        return email;
    }

    public String getFullName() {
        // Example: with fullName unset, name "Ana" and surname "Ruiz" give "Ana Ruiz". With an
        // empty surname the result is just "Ana", with no trailing space.
        if(fullName != null && !fullName.isEmpty()) {
            return fullName;
        }

        StringBuilder fullname = new StringBuilder();
        fullname.append(this.getName());

        String userSurname = this.getSurname();
        if (!userSurname.isEmpty()) {
            fullname.append(" ").append(userSurname);
        }
        return fullname.toString();
    }

    public String getId() {
        return id;
    }

    String getLevelName() {
        // Empty string when the level was set to null.
        return level != null ? level.getName() : "";
    }

    public String getLink() {
        return link;
    }

    public String getLocale() {
        return locale;
    }

    public String getMainCompanyId() {
        return mainCompanyId;
    }

    public String getMediumPictureUrl() {
        return avatar != null ? avatar.getMediumUrl() : "";
    }

    public String getName() {
        return name;
    }

    int getPerformedRatingTotalCount() {
        return performedRatingTotalCount;
    }

    public String getPhone() {
        return phone;
    }

    public List<Profile> getProfiles() {
        return profiles;
    }

    public String getSurname() {
        return surname;
    }

    public String getThumbnailUrl() {
        return avatar != null ? avatar.getSmallUrl() : "";
    }

    public int getUnreadChats() {
        // Delegates to the notification count object, which setNotificationCount replaces
        // wholesale.
        return notificationCount.getUnreadChats();
    }

    public int getUnreadNotifications() {
        return notificationCount.getUnreadNotifications();
    }

    public boolean has360Company() {
        return has360Company;
    }

    public boolean isAskLocation() {
        return askLocation;
    }

    public boolean isPremium() {
        return premium;
    }

    public void setAddress(UserAddress address) {
        this.address = address;
    }

    public void setAskLocation(boolean askLocation) {
        this.askLocation = askLocation;
    }

    public void setAvatar(Avatar avatar) {
        this.avatar = avatar;
    }

    public void setBirthdate(Date birthdate) {
        this.birthdate = birthdate;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setChatToken(String chatToken) {
        this.chatToken = chatToken;
    }

    public void setCover(Avatar cover) {
        this.cover = cover;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setHas360Company(boolean has360Company) {
        this.has360Company = has360Company;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLevel(UserLevel level) {
        this.level = level;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setMainCompanyId(String mainCompanyId) {
        this.mainCompanyId = mainCompanyId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotificationCount(UserNotificationCount notificationCount) {
        this.notificationCount = notificationCount;
    }

    public void setPerformedRatingTotalCount(int performedRatingTotalCount) {
        this.performedRatingTotalCount = performedRatingTotalCount;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    public void setProfiles(List<Profile> profiles) {
        this.profiles = profiles;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write here has a matching read at the same position in the Parcel constructor.
        // Adding, removing or reordering a field must change both, or every later field is read
        // from the wrong bytes.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.surname);
        dest.writeString(this.email);
        // writeValue stores a type marker with the object and allows null, so a null avatar or
        // cover survives the trip as null.
        dest.writeValue(this.avatar);
        dest.writeValue(this.cover);
        dest.writeString(this.phone);
        // The Date goes through Java serialization; null is written as a null marker and read back
        // as null.
        dest.writeSerializable(this.birthdate);
        dest.writeValue(this.level);
        dest.writeValue(this.notificationCount);
        // Profiles are written without type markers, so the read side must supply Profile.CREATOR.
        dest.writeTypedList(this.profiles);
        dest.writeValue(this.address);
        dest.writeString(this.link);
        dest.writeInt(this.performedRatingTotalCount);
        // The flag is stored as 1 or 0 and read back as true when non-zero.
        dest.writeInt(this.has360Company ? 1 : 0);
        dest.writeString(this.mainCompanyId);
    }

    protected User(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.surname = in.readString();
        this.email = in.readString();
        this.avatar = (Avatar) in.readValue(Avatar.class.getClassLoader());
        this.cover = (Avatar) in.readValue(Avatar.class.getClassLoader());
        this.phone = in.readString();
        this.birthdate = (Date) in.readSerializable();
        this.level = (UserLevel) in.readValue(UserLevel.class.getClassLoader());
        this.notificationCount = (UserNotificationCount) in.readValue(UserNotificationCount.class.getClassLoader());
        // A fresh list is created because readTypedList fills an existing list rather than
        // returning one.
        this.profiles = new ArrayList<>();
        in.readTypedList(this.profiles, Profile.CREATOR);
        this.address = (UserAddress) in.readValue(UserAddress.class.getClassLoader());
        this.link = in.readString();
        this.performedRatingTotalCount = in.readInt();
        this.has360Company = in.readInt() != 0;
        this.mainCompanyId = in.readString();
    }

    /**
     * Required by Parcelable; Android uses it to rebuild a User, or an array of them, from a
     * Parcel.
     */
    public static final Creator<User> CREATOR = new UserCreator();

    private static class UserCreator implements Creator<User> {
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        public User[] newArray(int size) {
            return new User[size];
        }
    }
}
