// Stand-in for the Microsoft identity library (MSAL), a sign-in service that is not rebuilt here: the
// client is created from the app's config file, and every sign-in fails at once, so no account is ever signed in.
package com.microsoft.identity.client;

import android.app.Activity;
import android.content.Context;

import com.microsoft.identity.client.exception.MsalException;

import java.io.File;

public class PublicClientApplication implements ISingleAccountPublicClientApplication {

    public static void createSingleAccountPublicClientApplication(Context context, File configFile,
            ISingleAccountApplicationCreatedListener listener) {
        // Only the file's existence is checked here; MSAL also parses its contents and calls back
        // later.
        if (configFile.isFile()) {
            listener.onCreated(new PublicClientApplication());
        } else {
            listener.onError(new MsalException("missing configuration " + configFile));
        }
    }

    @Override
    public void signIn(Activity activity, String loginHint, String[] scopes, AuthenticationCallback callback) {
        callback.onError(new MsalException("Microsoft sign-in is not available"));
    }
}
