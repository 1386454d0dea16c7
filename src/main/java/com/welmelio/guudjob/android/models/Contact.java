/*
 * Value set once through the constructor; getters expose name, picture and e-mail.
 */
package com.welmelio.guudjob.android.models;

/**
 * One e-mail entry of a device contact, as read from the contacts provider.
 */
public class Contact {
    private final String lookupKey;
    private final String name;
    private final String picture;
    private final String email;

    /**
     * No argument is checked, so any of the four may be null, and the getters return them
     * unchanged.
     */
    public Contact(String lookupKey, String name, String picture, String email) {
        this.lookupKey = lookupKey;
        this.name = name;
        this.picture = picture;
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }
}
