// Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core), which no registry serves: the services of the
// Twitter API as Retrofit builds them, at the address of the app's setting "twitter_api_url" (the backend
// stand-in's Twitter API on this machine), each call carrying the session's token.
package com.twitter.sdk.android.core;

import android.content.Context;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TwitterApiClient {
    private final TwitterSession session;

    public TwitterApiClient(TwitterSession session) {
        if (session == null) throw new IllegalArgumentException("session must not be null");
        this.session = session;
    }

    protected <T> T getService(Class<T> cls) {
        Context context = Twitter.context;
        String baseUrl = context.getString(context.getResources().getIdentifier("twitter_api_url", "string", context.getPackageName()));
        // Sends only the token, where Twitter Kit signs each request with OAuth 1.0a using the
        // app's key and the session's secret.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                .header("Authorization", "OAuth oauth_token=\"" + session.token + "\"").build())).build();
        return new Retrofit.Builder().baseUrl(baseUrl).client(client)
                .addConverterFactory(GsonConverterFactory.create()).build().create(cls);
    }
}
