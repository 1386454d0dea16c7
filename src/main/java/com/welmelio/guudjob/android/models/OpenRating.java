/*
 * Rating variant for a rated person named by plain text and an optional company, with getters that
 * return empty strings instead of null when the company or its address is missing.
 */
package com.welmelio.guudjob.android.models;

public class OpenRating extends GenericRating {
    private String ratedUserName = "";
    private Company company;
    private boolean canShowCreateProfile = false;

    public boolean canShowCreateProfile(){
        return canShowCreateProfile;
    }

    public String getCompanyAddress() {
        // Returns "" if either the company or its address is unset, else the address's raw text.
        return company == null || company.getAddress() == null
                ? "" : company.getAddress().getRawAddress();
    }

    public String getCompanyName() {
        return company == null ? "" : company.getName();
    }


    @Override
    public String getJobName() {
        // Always empty for this kind of rating.
        return "";
    }

    @Override
    public String getRatedUserFullName() {
        return ratedUserName;
    }

    public void setCanShowCreateProfile(boolean canShowCreateProfile) {
        this.canShowCreateProfile = canShowCreateProfile;
    }

    public void setCompany(Company company) {
        this.company = company;
    }

    public void setRatedUserName(String ratedUserName) {
        this.ratedUserName = ratedUserName;
    }
}
