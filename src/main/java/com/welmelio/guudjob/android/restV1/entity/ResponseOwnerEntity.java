/*
 * Gson model of who owns a response: a company and a main company from "main_company" (both
 * CompanyEntity) plus a user. Each of these is null when absent from the JSON.
 */
package com.welmelio.guudjob.android.restV1.entity;

import com.google.gson.annotations.SerializedName;

public class ResponseOwnerEntity {
    @SerializedName("company")
    private CompanyEntity company;

    @SerializedName("main_company")
    private CompanyEntity mainCompany;

    @SerializedName("user")
    private UserEntity user;

    public CompanyEntity getCompany() {
        return company;
    }

    public CompanyEntity getMainCompany() {
        return mainCompany;
    }

    public UserEntity getUser() {
        return user;
    }
}
