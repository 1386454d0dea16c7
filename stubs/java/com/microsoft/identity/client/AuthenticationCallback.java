// Stand-in for the Microsoft identity library (MSAL), a sign-in service that is not rebuilt here: the
// client is created from the app's config file, and every sign-in fails at once, so no account is ever signed in.
package com.microsoft.identity.client;

import com.microsoft.identity.client.exception.MsalException;

public interface AuthenticationCallback {
    void onSuccess(IAuthenticationResult result);

    void onError(MsalException exception);

    void onCancel();
}
