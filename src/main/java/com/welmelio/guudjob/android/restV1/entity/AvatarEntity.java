/*
 * Gson-mapped avatar image URLs in three sizes plus a single deprecated URL. The class is
 * Serializable, so it can be stored with Java serialization. Any key absent from the JSON leaves
 * its field null.
 */
package com.welmelio.guudjob.android.restV1.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AvatarEntity implements Serializable {
    @Deprecated
    @SerializedName("url")
    private String url;

    @SerializedName("url_big")
    private String urlBig;

    @SerializedName("url_medium")
    private String urlMedium;

    @SerializedName("url_small")
    private String urlSmall;

    @Deprecated
    public String getUrl() {
        return url;
    }

    public String getUrlBig() {
        return urlBig;
    }

    public String getUrlMedium() {
        return urlMedium;
    }

    public String getUrlSmall() {
        return urlSmall;
    }
}
