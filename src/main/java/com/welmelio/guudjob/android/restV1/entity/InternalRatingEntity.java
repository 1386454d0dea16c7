/*
 * Rating subclass that adds a main company and a role, and takes its profile from
 * "internal_rated_profile".
 */
package com.welmelio.guudjob.android.restV1.entity;

import com.google.gson.annotations.SerializedName;

public class InternalRatingEntity extends RatingEntity {
    @SerializedName("main_company")
    private MainCompanyEntity mainCompany;

    @SerializedName("internal_rated_profile")
    private ProfileEntity profile;

    /**
     * Read from the JSON key "position"; 0 when absent.
     */
    @SerializedName("position")
    private int role;

    public MainCompanyEntity getMainCompany() {
        return mainCompany;
    }

    @Override
    public ProfileEntity getParsedProfile() {
        return profile;
    }

    /**
     * Always null, since this type maps no response field.
     */
    @Override
    public ResponseEntity getResponse() {
        return null;
    }

    public int getRole() {
        return role;
    }
}
