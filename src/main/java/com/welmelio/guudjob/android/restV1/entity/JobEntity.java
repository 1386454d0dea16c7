/*
 * Gson model of a job with an id and a name. The deprecated name_en and name_es fields hold
 * separate English and Spanish names and stay null when the JSON omits them.
 */
package com.welmelio.guudjob.android.restV1.entity;

import com.google.gson.annotations.SerializedName;

public class JobEntity {
    @Deprecated
    @SerializedName("name_en")
    private String englishName;

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @Deprecated
    @SerializedName("name_es")
    private String spanishName;

    @Deprecated
    public String getEnglishName() {
        return englishName;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Deprecated
    public String getSpanishName() {
        return spanishName;
    }
}
