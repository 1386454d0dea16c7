/*
 * An immutable reply model: every field is final and set once through the constructor, and the
 * getters return what was passed in, nulls included. Navigation is its only behaviour. It picks
 * the detail screen from companyOwner and launches it with the id the caller supplies.
 */
package com.welmelio.guudjob.android.models;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.welmelio.guudjob.userinterface.company.detail.CompanyDetailActivity;
import com.welmelio.guudjob.userinterface.user.detail.container.UserDetailActivity;

import java.util.Date;

/**
 * A reply to a rating. Its owner is a user or a company, and the owner's detail screen is the
 * one opened from the reply.
 */
public class Response {
    private final String message;
    private final Date time;
    private final String ownerId;
    private final String ownerName;
    private final String ownerPictureUrl;
    private final boolean companyOwner;

    public Response(String message, Date time, String ownerId, String ownerName, String ownerPictureUrl, boolean companyOwner) {
        this.message = message;
        this.time = time;
        this.ownerId = ownerId;
        this.ownerName = ownerName;
        this.ownerPictureUrl = ownerPictureUrl;
        this.companyOwner = companyOwner;
    }

    public String getMessage() {
        return message;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getOwnerPictureUrl() {
        return ownerPictureUrl;
    }

    public Date getTime() {
        return time;
    }

    /**
     * Opens the company detail for a company owner and the user detail otherwise.
     */
    public void navigateToOwnerDetail(FragmentActivity activity, String ownerId) {
        if (companyOwner) {
            CompanyDetailActivity.Companion.start((AppCompatActivity) activity, ownerId, false);
        } else {
            UserDetailActivity.Launcher.start(activity, ownerId, false, null);
        }
    }
}
