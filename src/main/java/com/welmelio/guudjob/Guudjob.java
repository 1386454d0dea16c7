/*
 * Application subclass that, when the process starts, keeps a static handle to itself and starts
 * the app's libraries in a fixed order: Firebase, Twitter, the third-party SDK, Fresco, AppsFlyer,
 * an optional version migration, Paper storage and then chat. Whether the migration runs is
 * decided by comparing getAppId with a fixed package id, and each tenant check uses the same
 * comparison.
 */
package com.welmelio.guudjob;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.firebase.FirebaseApp;
import com.guudjob.aconnect.R;
import com.twitter.sdk.android.core.Twitter;

import application.BaseApplication;

import app.chat.ChatSessions;

import io.paperdb.Paper;

import java.util.Map;

import net.mediavrog.irr.DefaultRuleEngine;

import app.preferences.AuthPreferences;

import sdk.ThirdPartySdk;

public class Guudjob extends BaseApplication {

    /**
     * Set once in onCreate; getInstance returns null until then.
     */
    private static Guudjob instance;

    /**
     * Fixed id for this build. Every isTenant and isMainBuild check compares against it, so here
     * isTenantAlpha is true and every other check, isMainBuild included, is false.
     */
    public static String getAppId(){
        return "com.example.tenant.alpha";
    }

    public static Guudjob getInstance() {
        return instance;
    }

    // 683 is the version code of this build; the stored one is updated after the check.
    private void runVersionMigration() {
        // Runs DefaultRuleEngine.resetAll only when the stored version code is below 683, so it runs at most once per
        // upgrade to this build.
        if(683 > AuthPreferences.getInstance(this).getLastVersionCode()) {
            DefaultRuleEngine.resetAll(this);
       }
       // Called after any reset, so this start is recorded against the fresh state.
       DefaultRuleEngine.trackAppStart(this);
       AuthPreferences.getInstance(this).setLastVersionCode(683);
    }

    private void initAppsFlyer() {
        AppsFlyerConversionListener listener = new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> map) {
            }

            @Override
            public void onConversionDataFail(String s) {
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> map) {
            }

            @Override
            public void onAttributionFailure(String s) {
            }
        };
        // init takes the key from a string resource and must come before start, which begins
        // tracking with this Application as context.
        AppsFlyerLib.getInstance().init(getString(R.string.apps_flyer_api_key), listener, this);
        AppsFlyerLib.getInstance().start(this);
    }

    private void initFirebase() {
        FirebaseApp.initializeApp(this);
    }

    private void initComponents(){
        initFirebase();
        initTwitter();
        initThirdPartySdk();
        // The image views of avatars and pictures (Fresco drawees) need the pipeline set up first.
        Fresco.initialize(this);
        initAppsFlyer();
        // The migration step and its version bookkeeping apply only when getAppId equals the main
        // id.
        if(isMainBuild()) {
            runVersionMigration();
        }
        Paper.init(this);

        ChatSessions.ChatAuthenticator.initChat(this);
    }

    private void initThirdPartySdk() {
        ThirdPartySdk.init(this);
    }

    private void initTwitter() {
        Twitter.initialize(this);
    }

    public static boolean isTenantAlpha() {
        return getAppId().equals("com.example.tenant.alpha");
    }

    public static boolean isTenantBeta() {
        return getAppId().equals("com.example.tenant.beta");
    }

    public static boolean isTenantGamma() {
        return getAppId().equals("com.example.tenant.gamma");
    }

    public static boolean isTenantDelta() {
        return getAppId().equals("com.example.tenant.delta");
    }

    public static boolean isMainBuild() {
        return getAppId().equals("com.example.main");
    }

    public static boolean isTenantEpsilon() {
        return getAppId().equals("com.example.tenant.epsilon");
    }

    public static boolean isTenantZeta() {
        return getAppId().equals("com.example.tenant.zeta");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The null check keeps the first instance if onCreate runs again. It is set before
        // initComponents so that code run during setup can already call getInstance.
        if(instance == null) instance = this;

        initComponents();
    }
}
